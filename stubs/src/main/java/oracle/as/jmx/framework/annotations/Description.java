/*
 * Stand-in for the management framework's description annotation (no registry serves that
 * library): the resource bundle key of an MBean's or attribute's description.
 */
package oracle.as.jmx.framework.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
public @interface Description
{
  String resourceKey();

  String resourceBundleBaseName();
}
