/*
 * Stand-in for the logging annotations library's message description, put on message id
 * constants (no registry serves that library).
 */
package oracle.annotation.logging;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MessageInfo
{
  String id();

  Publish publish();

  Severity severity();

  Category category() default Category.PROGRAMMATIC;

  String cause();

  String action();
}
