/*
 * Stand-in for the metadata repository library's repository instance (no registry serves that
 * library).
 *
 * An instance is a named handle on a document store: XML documents kept by absolute path
 * ("/oracle/as/ess/essapp/custom/jobs/MyJob.xml"), either in a folder (one file per document,
 * below the folder of the MDSConfig) or in memory (shared by every instance made from the same
 * MDSConfig object). Documents are stored as their XML text, so a document read back is a new
 * copy, and changing it changes nothing in the store until it is put again.
 */
package oracle.mds.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.mds.config.MDSConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.exception.MDSException;

import org.w3c.dom.Document;

public class MDSInstance
{
  /** Open instances by name. */
  private static final Map<String, MDSInstance> s_instances =
    new ConcurrentHashMap<String, MDSInstance>();

  /** In-memory stores by the configuration that made them. */
  private static final Map<MDSConfig, Map<String, byte[]>> s_memoryStores =
    Collections.synchronizedMap(new WeakHashMap<MDSConfig, Map<String, byte[]>>());

  private final String m_name;
  private final MDSConfig m_config;
  private final String m_tenantId;
  /** Documents by path when kept in memory; null when kept in a folder. */
  private final Map<String, byte[]> m_memory;
  /** Folder of the documents; null when kept in memory. */
  private final Path m_folder;

  private MDSInstance(String name, MDSConfig config, String tenantId,
                      Map<String, byte[]> memory, Path folder)
  {
    m_name = name;
    m_config = config;
    m_tenantId = tenantId;
    m_memory = memory;
    m_folder = folder;
  }

  /**
   * @return the open instance of this name, or a new one on the given configuration
   * @throws MDSConfigurationException when there is no configuration or its folder cannot be made
   */
  public static MDSInstance getOrCreateInstance(String name, MDSConfig config) throws MDSException
  {
    synchronized (s_instances)
    {
      MDSInstance instance = s_instances.get(name);
      if (instance == null)
      {
        if (config == null)
        {
          throw new MDSConfigurationException("No configuration for repository instance " + name, null);
        }
        Path folder = config.getStoreDirectory();
        Map<String, byte[]> memory = null;
        if (folder == null)
        {
          synchronized (s_memoryStores)
          {
            memory = s_memoryStores.get(config);
            if (memory == null)
            {
              memory = new ConcurrentSkipListMap<String, byte[]>();
              s_memoryStores.put(config, memory);
            }
          }
        }
        else
        {
          try
          {
            Files.createDirectories(folder);
          }
          catch (IOException e)
          {
            throw new MDSConfigurationException("Cannot create the repository folder " + folder, e);
          }
        }
        instance = new MDSInstance(name, config, null, memory, folder);
        s_instances.put(name, instance);
      }
      return instance;
    }
  }

  /**
   * Closes the named instance. Its documents stay with its configuration (folder or memory).
   */
  public static void releaseInstance(String name)
  {
    s_instances.remove(name);
  }

  /**
   * @return the same store, seen on behalf of the given tenant (null for none)
   */
  public MDSInstance getTenantInstance(String tenantId)
  {
    return new MDSInstance(m_name, m_config, tenantId, m_memory, m_folder);
  }

  public TenantId getTenantId()
  {
    return new TenantId(m_tenantId);
  }

  /**
   * The tenant an instance works for.
   */
  public static class TenantId
  {
    private final String m_id;

    TenantId(String id)
    {
      m_id = id;
    }

    /**
     * @return the tenant id, or null for an instance that is not for a tenant
     */
    public String getTenantId()
    {
      return m_id;
    }

    @Override
    public String toString()
    {
      return String.valueOf(m_id);
    }
  }

  // ---- document store ----

  /**
   * Stores the document under the path, replacing any document already there.
   */
  public void putDocument(String path, Document document) throws MDSException
  {
    checkPath(path);
    byte[] xml = serialize(path, document);
    if (m_memory != null)
    {
      m_memory.put(path, xml);
      return;
    }
    Path file = fileOf(path);
    try
    {
      Files.createDirectories(file.getParent());
      Path temp = Files.createTempFile(file.getParent(), ".put", ".tmp");
      Files.write(temp, xml);
      Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }
    catch (IOException e)
    {
      throw new MDSException("Cannot write document " + path, e);
    }
  }

  /**
   * @return a new copy of the document under the path, or null when there is none
   */
  public Document getDocument(String path) throws MDSException
  {
    checkPath(path);
    byte[] xml;
    if (m_memory != null)
    {
      xml = m_memory.get(path);
    }
    else
    {
      Path file = fileOf(path);
      try
      {
        xml = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
      }
      catch (IOException e)
      {
        throw new MDSException("Cannot read document " + path, e);
      }
    }
    return (xml == null) ? null : parse(path, xml);
  }

  /**
   * @return true when there was a document under the path
   */
  public boolean deleteDocument(String path) throws MDSException
  {
    checkPath(path);
    if (m_memory != null)
    {
      return m_memory.remove(path) != null;
    }
    try
    {
      return Files.deleteIfExists(fileOf(path));
    }
    catch (IOException e)
    {
      throw new MDSException("Cannot delete document " + path, e);
    }
  }

  /**
   * @param packagePath a path such as "/oracle/as/ess/essapp/custom"; "/" means all
   * @return the sorted paths of the documents at or below the given path
   */
  public List<String> listDocuments(String packagePath) throws MDSException
  {
    String prefix = packagePath.endsWith("/") ? packagePath.substring(0, packagePath.length() - 1)
                                              : packagePath;
    List<String> all = new ArrayList<String>();
    if (m_memory != null)
    {
      all.addAll(m_memory.keySet());
    }
    else
    {
      try (Stream<Path> files = Files.walk(m_folder))
      {
        files.filter(Files::isRegularFile)
             .filter(f -> !isTempFile(f))
             .forEach(f -> all.add("/" + m_folder.relativize(f).toString().replace('\\', '/')));
      }
      catch (IOException e)
      {
        throw new MDSException("Cannot list documents under " + packagePath, e);
      }
    }
    List<String> result = new ArrayList<String>();
    for (String path : all)
    {
      if (prefix.isEmpty() || path.equals(prefix) || path.startsWith(prefix + "/"))
      {
        result.add(path);
      }
    }
    Collections.sort(result);
    return result;
  }

  private static void checkPath(String path) throws MDSException
  {
    if (path == null || !path.startsWith("/") || path.endsWith("/"))
    {
      throw new MDSException("Not a document path: " + path);
    }
    for (String segment : path.substring(1).split("/", -1))
    {
      if (segment.isEmpty() || segment.equals(".") || segment.equals(".."))
      {
        throw new MDSException("Not a document path: " + path);
      }
    }
  }

  /** A file that putDocument writes before moving it in place. */
  private static boolean isTempFile(Path file)
  {
    String name = file.getFileName().toString();
    return name.startsWith(".put") && name.endsWith(".tmp");
  }

  private Path fileOf(String path)
  {
    return m_folder.resolve(path.substring(1));
  }

  private static byte[] serialize(String path, Document document) throws MDSException
  {
    try
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      transformer.transform(new DOMSource(document), new StreamResult(out));
      return out.toByteArray();
    }
    catch (Exception e)
    {
      throw new MDSException("Cannot write document " + path, e);
    }
  }

  private static Document parse(String path, byte[] xml) throws MDSException
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
    }
    catch (Exception e)
    {
      throw new MDSException("Cannot read document " + path, e);
    }
  }
}
