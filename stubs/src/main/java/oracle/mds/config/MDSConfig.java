/*
 * Stand-in for the metadata repository library's configuration (no registry serves that library).
 */
package oracle.mds.config;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Says where a repository keeps its documents: in a folder, or in memory. Instances made from the
 * same configuration share its documents (an in-memory repository lives as long as its
 * configuration).
 */
public class MDSConfig
{
  /** System property naming the folder of the repository made by the no-argument constructor. */
  public static final String STORE_DIR_PROPERTY = "oracle.mds.store.dir";

  private final Path m_storeDirectory;

  /**
   * A repository in the folder named by the system property oracle.mds.store.dir, or in memory
   * when it is not set.
   */
  public MDSConfig()
  {
    String dir = System.getProperty(STORE_DIR_PROPERTY);
    m_storeDirectory = (dir == null || dir.trim().isEmpty()) ? null : Paths.get(dir.trim());
  }

  /**
   * @param storeDirectory the folder of the repository, or null for one in memory
   */
  public MDSConfig(Path storeDirectory)
  {
    m_storeDirectory = storeDirectory;
  }

  /**
   * @return the folder of the repository, or null when it is kept in memory
   */
  public Path getStoreDirectory()
  {
    return m_storeDirectory;
  }
}
