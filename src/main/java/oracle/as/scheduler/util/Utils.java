package oracle.as.scheduler.util;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.management.openmbean.CompositeData;

import oracle.as.scheduler.ParameterInfo;
import oracle.as.scheduler.ParameterList;
import oracle.as.scheduler.RequestParameters;
import oracle.as.scheduler.ValidationException;
import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.runtime.ParameterDetail;
import oracle.as.scheduler.xml.XMLUtil;

/**
 * Static helpers shared by the runtime, the runtime store and the API value classes:
 * request id and object trace strings, composite data lookups, the storable String form of
 * request parameter values, and conversions between parameter collections.
 *
 * <p>Storable String form of a parameter value, by data type:
 * <ul>
 *   <li>STRING: the String itself;</li>
 *   <li>BOOLEAN: "true" or "false";</li>
 *   <li>INTEGER, LONG: the decimal number;</li>
 *   <li>DATETIME: an XML Schema dateTime with the calendar's zone offset, e.g.
 *       2024-01-31T13:45:00.000+01:00.</li>
 * </ul>
 * A null value is stored as null for every type.
 */
public class Utils
{
    private Utils()
    {
    }

    //------------------------------------------------------------------------
    /**
     * Returns the trace form of a request id.
     * @param requestId the request id
     * @return the request id as a decimal string
     */
    public static String reqIdStr(long requestId)
    {
        return Long.toString(requestId);
    }

    /**
     * Returns a short reference to an object for trace output: its class name
     * (without package) and identity hash code, e.g. <code>HandleImpl@1b6d3586</code>.
     * @param obj the object (may be null)
     * @return the reference, or "null"
     */
    public static String objectNameRef(Object obj)
    {
        if (null == obj)
            return "null";
        return obj.getClass().getSimpleName() + "@"
            + Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * Returns an item of a composite data value, or null when the composite type has no
     * item of that name (composite data written by an older version lacks newer items).
     * @param cd the composite data (may be null)
     * @param key the item name
     * @return the item value, or null
     */
    public static Object getVal(CompositeData cd, String key)
    {
        if (null == cd || null == key || !cd.getCompositeType().containsKey(key))
            return null;
        return cd.get(key);
    }

    //------------------------------------------------------------------------
    /**
     * Converts a String to its UTF-8 bytes.
     * @param value the String (may be null)
     * @return the bytes, or null for a null value
     */
    public static byte[] stringToBytes(String value)
    {
        return (null == value) ? null : value.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Converts UTF-8 bytes to a String.
     * @param bytes the bytes (may be null)
     * @return the String, or null for null bytes
     */
    public static String bytesToString(byte[] bytes)
    {
        return (null == bytes) ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Converts a calendar to a readable string that names its time zone,
     * e.g. <code>2024-01-31 13:45:00.000 CET (Europe/Paris)</code>.
     * @param cal the calendar (may be null)
     * @return the string, or "null"
     */
    public static String convertCalendarToStringTZ(Calendar cal)
    {
        if (null == cal)
            return "null";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS z", Locale.US);
        df.setTimeZone(cal.getTimeZone());
        return df.format(cal.getTime()) + " (" + cal.getTimeZone().getID() + ")";
    }

    //------------------------------------------------------------------------
    /**
     * Checks a request parameter name. A valid name is not null, not empty, holds no white
     * space only, and is not scoped (<code>name::scope</code>).
     * @param name the parameter name
     * @throws ValidationException if the name is not valid
     */
    public static void validateParameterName(String name)
        throws ValidationException
    {
        if (null == name || name.trim().length() == 0)
        {
            throw new ValidationException(
                EssMessages.getInstance().exmPropertyNameNull());
        }
        if (new ParameterDetail(name).isScoped())
        {
            throw new ValidationException(
                EssMessages.getInstance().exmUnSupportedOpForScopedParam(name));
        }
    }

    /**
     * Checks that a value is not null and has the expected parameter data type.
     * @param name the parameter name (for the message)
     * @param value the value
     * @param dataType the expected data type
     * @throws ValidationException if the value is null or of another data type
     */
    public static void validateParameterDataType(String name,
                                                 Object value,
                                                 ParameterInfo.DataType dataType)
        throws ValidationException
    {
        if (null == value)
        {
            throw new ValidationException(
                EssMessages.getInstance().exmRtsParamNullValueErr(name));
        }
        ParameterInfo.DataType actual = ParameterInfo.DataType.getDataType(value);
        if (null == actual)
        {
            throw new ValidationException(
                EssMessages.getInstance().exmRtsParamInvalidDatatypeErr(
                        name, value.getClass().getName()));
        }
        if (actual != dataType)
        {
            throw new ValidationException(
                EssMessages.getInstance().exmDataTypeMismatch(name, actual, dataType));
        }
    }

    /**
     * Converts a typed parameter value to its storable String form (see the class comment).
     * @param value the value: String, Boolean, Integer, Long or Calendar (may be null)
     * @return the String form, or null for a null value
     * @throws ValidationException if the value's class is not a parameter data type
     */
    public static String convertParameterValueToString(Object value)
        throws ValidationException
    {
        if (null == value)
            return null;
        if (value instanceof String)
            return (String) value;
        if (value instanceof Boolean || value instanceof Integer || value instanceof Long)
            return value.toString();
        if (value instanceof Calendar)
            return XMLUtil.xmlizeDateTime((Calendar) value);
        throw new ValidationException(
            EssMessages.getInstance().exmUnsupportedDataType(value.getClass().getName()));
    }

    /**
     * Converts a storable String form back to the typed parameter value.
     * @param value the String form (may be null)
     * @param dataType the data type of the value
     * @return the typed value, or null for a null String
     * @throws ValidationException if the data type is null or the String is not a valid
     *   value of that type
     */
    public static Object convertStringToParameterValue(String value,
                                                       ParameterInfo.DataType dataType)
        throws ValidationException
    {
        if (null == dataType)
        {
            throw new ValidationException(
                EssMessages.getInstance().exmUnsupportedDataType(value));
        }
        if (null == value)
            return null;

        try
        {
            switch (dataType)
            {
                case STRING:
                    return value;
                case BOOLEAN:
                    if ("true".equalsIgnoreCase(value))
                        return Boolean.TRUE;
                    if ("false".equalsIgnoreCase(value))
                        return Boolean.FALSE;
                    throw new IllegalArgumentException(value);
                case INTEGER:
                    return Integer.valueOf(value.trim());
                case LONG:
                    return Long.valueOf(value.trim());
                case DATETIME:
                    Calendar cal = XMLUtil.deXmlizeDateTime(value);
                    if (null == cal)
                        throw new IllegalArgumentException(value);
                    return cal;
                default:
                    break;
            }
        }
        catch (IllegalArgumentException e)
        {
            // NumberFormatException is an IllegalArgumentException too.
            throw new ValidationException(
                EssMessages.getInstance().exmDataTypeConversionFailure(dataType), e);
        }
        throw new ValidationException(
            EssMessages.getInstance().exmUnsupportedDataType(dataType));
    }

    //------------------------------------------------------------------------
    /**
     * Builds the name/value view of a parameter list.
     * @param paramList the parameter list (may be null)
     * @return the request parameters holding each name and value of the list, or null
     *   for a null list
     */
    public static RequestParameters getRequestParameters(ParameterList paramList)
    {
        if (null == paramList)
            return null;
        RequestParameters reqParams = new RequestParameters();
        Enumeration<String> names = paramList.getNames();
        while (names.hasMoreElements())
        {
            String name = names.nextElement();
            reqParams.add(name, paramList.getValue(name));
        }
        return reqParams;
    }

    /**
     * Builds a parameter list holding copies of the named parameters of another list (name,
     * data type, value and read-only flag). Names that the source does not hold are skipped.
     * @param names the names to extract
     * @param source the list to take them from
     * @return the new list
     */
    public static ParameterList extractParameters(List<String> names, ParameterList source)
    {
        ParameterList result = new ParameterList();
        if (null != names && null != source)
        {
            for (String name : names)
            {
                ParameterInfo info = source.get(name);
                if (null != info)
                {
                    result.add((ParameterInfo) info.clone());
                }
            }
        }
        return result;
    }
}
