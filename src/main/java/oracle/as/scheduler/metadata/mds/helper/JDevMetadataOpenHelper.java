package oracle.as.scheduler.metadata.mds.helper;

import java.util.Locale;

import oracle.adf.share.ADFContext;
import oracle.mds.config.MDSConfig;
import oracle.mds.core.MDSInstance;
import oracle.mds.exception.MDSException;

/**
 * Helper class used to open MDS connection to JDev-only MDS instance(s),
 * either created from a given {@link MDSConfig} or supplied directly.
 */
public class JDevMetadataOpenHelper extends MetadataServiceContext {

  private MDSConfig m_mdsConfig;
  private MDSInstance m_mdsInstance = null;
  /**
   * True when built from an MDSConfig. Only then does this helper create and release the instance.
   * A supplied instance is never released here.
   */
  private boolean createMDSInstance;

  public JDevMetadataOpenHelper(final String jdevProjectName, final MDSConfig mdsConfig) {
    super(jdevProjectName);
    m_mdsConfig = mdsConfig; // used to open MDS connection
    createMDSInstance = true;
  }

  public JDevMetadataOpenHelper(final String jdevProjectName, final MDSInstance mdsInstance) {
    super(jdevProjectName);
    m_mdsInstance = mdsInstance; // MDS instance to use
    createMDSInstance = false;
  }

  private void releaseMDSInstance(final String mdsInstanceName) 
  {
    MDSInstance.releaseInstance(mdsInstanceName);
  }

  /**
   * release MDS instance after finishing the use of this class
   */
  @Override
  public void close() {
    // A supplied MDSInstance is left to its owner.
    if (createMDSInstance)
      releaseMDSInstance(getMDSInstanceName());
  }
  
  @Override
  protected MDSInstance getMDSInstance(final String mdsInstanceName) throws MDSException {
    MDSInstance instance;
    // Every call releases and recreates the instance by name, so earlier callers should not keep
    // using an instance they got before.
    if (createMDSInstance) {
      releaseMDSInstance(mdsInstanceName); // releases any stale instance of the same name
      instance = MDSInstance.getOrCreateInstance(mdsInstanceName, m_mdsConfig);
    } else {
      instance = m_mdsInstance;  
    }
    return instance;
  }

  @Override
  protected ADFContext getAdfContext(String mdsInstanceName) {
    // Return null because we are not running in ADF context
    return null;
  }

  /**
   * Overridden because the base version would return null with no ADF context.
   */
  @Override
  protected Locale getDefaultLocale(String mdsInstanceName) {
    // Use current default locale
    return Locale.getDefault();
  }
}
