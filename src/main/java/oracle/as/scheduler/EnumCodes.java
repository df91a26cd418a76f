package oracle.as.scheduler;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.function.ToIntFunction;

/**
 * The lookups the enums of this package share: a constant by the int value kept in the
 * runtime store, by its name or value written as a string, and its display name in a locale.
 */
final class EnumCodes
{
  private static final String BUNDLE = "oracle.as.scheduler.localization.Messages";

  private EnumCodes()
  {
  }

  /**
   * Returns the constant of the type whose int value is the given one.
   *
   * @throws java.lang.IllegalArgumentException if no constant has that value
   */
  static <E extends Enum<E>> E byValue(Class<E> type, ToIntFunction<E> code, int value)
  {
    for (E e : type.getEnumConstants())
    {
      if (code.applyAsInt(e) == value)
        return e;
    }
    throw new java.lang.IllegalArgumentException("Unknown value: " + value);
  }

  /**
   * Returns the constant for its name (any case) or for its int value written as a string.
   *
   * @return the constant, or null for null
   * @throws java.lang.IllegalArgumentException if the string names no constant
   */
  static <E extends Enum<E>> E fromString(Class<E> type, ToIntFunction<E> code, String s)
  {
    if (s == null)
      return null;
    String str = s.trim();
    for (E e : type.getEnumConstants())
    {
      if (e.name().equalsIgnoreCase(str))
        return e;
    }
    try
    {
      return byValue(type, code, Integer.parseInt(str));
    }
    catch (NumberFormatException e)
    {
      throw new java.lang.IllegalArgumentException("Unknown " + type.getSimpleName() + ": " + s);
    }
  }

  /**
   * Returns the display name of the constant in the locale (the default one for null), read
   * from the <code>Messages</code> bundle under the key
   * <i>declaring class name</i><code>.</code><i>constant name</i>. Falls back to the name.
   */
  static String display(Enum<?> constant, Locale locale)
  {
    try
    {
      // no fallback to the default locale: a locale without its own bundle reads the base
      // (English) bundle
      return ResourceBundle.getBundle(BUNDLE, (locale == null) ? Locale.getDefault() : locale,
                                      ResourceBundle.Control.getNoFallbackControl(
                                        ResourceBundle.Control.FORMAT_DEFAULT))
        .getString(constant.getDeclaringClass().getName() + "." + constant.name());
    }
    catch (MissingResourceException e)
    {
      return constant.name();
    }
  }
}
