/*
 * Stand-in for the management framework's access annotation (no registry serves that library):
 * the application roles a caller needs for an MBean operation or attribute.
 */
package oracle.as.jmx.framework.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RequiredApplicationRoles
{
  String[] roles();
}
