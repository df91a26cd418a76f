package oracle.as.scheduler.management;

import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * Builds the JMX object names of the scheduler's MBeans: the scheduler's MBean domain and
 * type, and the MBean's short name, in canonical form, e.g.
 * <code>oracle.ess:name=RuntimeService,type=EssMBean</code>.
 */
public class ObjectNameUtil
{
    /** Domain of the scheduler's MBeans. */
    private static final String ESS_MBEAN_DOMAIN = "oracle.ess";

    /** Type key of the scheduler's MBeans. */
    private static final String ESS_MBEAN_TYPE = "EssMBean";

    private ObjectNameUtil()
    {
    }

    /**
     * Returns the object name string of a scheduler MBean.
     * @param shortName the MBean's short name
     * @return the object name, in canonical form
     * @throws IllegalArgumentException if the short name does not make a valid object name
     */
    public static String createEssMBeanNameString(String shortName)
    {
        String name = ESS_MBEAN_DOMAIN + ":type=" + ESS_MBEAN_TYPE + ",name=" + shortName;
        try
        {
            return new ObjectName(name).getCanonicalName();
        }
        catch (MalformedObjectNameException e)
        {
            throw new IllegalArgumentException(name, e);
        }
    }
}
