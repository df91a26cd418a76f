package oracle.as.scheduler.runtime.jdbc.mappers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.EnumSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.as.scheduler.Cause;
import oracle.as.scheduler.ErrorType;
import oracle.as.scheduler.Incompatibility;
import oracle.as.scheduler.JobSet;
import oracle.as.scheduler.MetadataObjectId;
import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestMode;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.RuntimeServiceException;
import oracle.as.scheduler.State;
import oracle.as.scheduler.core.ChangeHelper;
import oracle.as.scheduler.runtime.MetadataChangeManager;
import oracle.as.scheduler.runtime.RequestFlag;
import oracle.as.scheduler.runtime.RequestIncompatibility;
import oracle.as.scheduler.runtime.ScheduleState;
import oracle.as.scheduler.runtime.jdbc.RtsUtil;

import org.w3c.dom.Document;

/**
 * The data mappers of the runtime-store columns: each <code>*_MAPPER</code> converts one kind of
 * ESS value to the value kept in its column and back.
 * <p>
 * Every mapper extends {@link Simple_Mapper}, which handles null (null maps to null; a null
 * column maps to the field's default ESS value) and reports a conversion failure as a
 * RuntimeServiceException. A subclass only overrides {@link Simple_Mapper#mapEssToRts} and
 * {@link Simple_Mapper#mapRtsToEss}, which never see null.
 */
public class EssDbMappers
{
  private EssDbMappers()
  {
  }

  /** Stores the value unchanged. */
  public static final Simple_Mapper Simple_MAPPER = new Simple_Mapper();
  /** MetadataObjectId &lt;-&gt; its String form. */
  public static final Simple_Mapper MetadataObjectId_MAPPER = new MetadataObjectId_Mapper();
  /** RequestType &lt;-&gt; int value. */
  public static final Simple_Mapper RequestType_MAPPER = new RequestType_Mapper();
  /** Boolean &lt;-&gt; 'Y' / 'N'. */
  public static final Simple_Mapper YNBoolean_MAPPER = new YNBoolean_Mapper();
  /** State &lt;-&gt; int value. */
  public static final Simple_Mapper State_MAPPER = new State_Mapper();
  /** ErrorType &lt;-&gt; int value. */
  public static final Simple_Mapper ErrorType_MAPPER = new ErrorType_Mapper();
  /** ProcessPhase &lt;-&gt; int value. */
  public static final Simple_Mapper ProcessPhase_MAPPER = new ProcessPhase_Mapper();
  /** Cause &lt;-&gt; int value. */
  public static final Simple_Mapper Cause_MAPPER = new Cause_Mapper();
  /** EnumSet&lt;RequestFlag&gt; &lt;-&gt; int bit mask (bit n = flag of value n). */
  public static final Simple_Mapper RequestFlag_MAPPER = new RequestFlag_Mapper();
  /** DOM Document &lt;-&gt; its XML text as UTF-8 bytes. */
  public static final Simple_Mapper Document_Bytes_MAPPER = new Document_Bytes_Mapper();
  /** Calendar &lt;-&gt; Timestamp of the same instant. */
  public static final Simple_Mapper Calendar_Timestamp_MAPPER = new Calendar_Timestamp_Mapper();
  /** Incompatibility value; an empty value is kept as a blank so that key comparisons match. */
  public static final Simple_Mapper IncompatibilityValue_MAPPER = new IncompatibilityValue_Mapper();
  /** Incompatibility.IncompatibilityType &lt;-&gt; its name. */
  public static final Simple_Mapper IncompatibilityType_MAPPER = new IncompatibilityType_Mapper();
  /** RequestIncompatibility.RequestIncompatStatus &lt;-&gt; int value. */
  public static final Simple_Mapper RequestIncompatStatus_MAPPER = new RequestIncompatStatus_Mapper();
  /** ScheduleState &lt;-&gt; its serialized String. */
  public static final Simple_Mapper ScheduleState_MAPPER = new ScheduleState_Mapper();
  /** Error/warning message, cut to the column size. */
  public static final Simple_Mapper ErrorWarningMessage_MAPPER = new Message_Mapper();
  /** RequestMode &lt;-&gt; int value. */
  public static final Simple_Mapper RequestMode_MAPPER = new RequestMode_Mapper();
  /** JobSet.ExecutionMode &lt;-&gt; int value. */
  public static final Simple_Mapper ExecutionMode_MAPPER = new ExecutionMode_Mapper();
  /** ChangeHelper.MetaChangeType &lt;-&gt; int value. */
  public static final Simple_Mapper MetaChangeType_MAPPER = new MetaChangeType_Mapper();
  /** EnumSet&lt;MetaRefreshFlag&gt; &lt;-&gt; int bit mask. */
  public static final Simple_Mapper MetaRefreshFlag_MAPPER = new MetaRefreshFlag_Mapper();
  /** String &lt;-&gt; UTF-8 bytes. */
  public static final Simple_Mapper String_Bytes_MAPPER = new String_Bytes_Mapper();
  /** Work unit result message, cut to the column size. */
  public static final Simple_Mapper ResultMessage_MAPPER = new Message_Mapper();

  /**
   * Largest number of characters kept in a message column. A VARCHAR2 column holds at most 4000
   * bytes, and a character takes up to 4 bytes in UTF-8.
   */
  public static final int MAX_MESSAGE_CHARS = 1000;

  /** Stored form of an empty incompatibility value ('' would be NULL in an Oracle column). */
  static final String EMPTY_INCOMPATIBILITY_VALUE = " ";

  // ---------------------------------------------------------------------------

  /**
   * The identity mapper, and the base of every other one.
   */
  public static class Simple_Mapper implements EssRtsDataMapper
  {
    public Object essToRtsValue(Object essValue) throws RuntimeServiceException
    {
      if (null == essValue)
      {
        return null;
      }
      try
      {
        return mapEssToRts(essValue);
      }
      catch (RuntimeException e)
      {
        throw new RuntimeServiceException(mapperName() + ": cannot store value " + essValue, e);
      }
    }

    public Object rtsToEssValue(Object rtsValue) throws RuntimeServiceException
    {
      return rtsToEssValue(rtsValue, null);
    }

    public Object rtsToEssValue(Object rtsValue, Object defaultEssValue)
      throws RuntimeServiceException
    {
      if (null == rtsValue)
      {
        return defaultEssValue;
      }
      try
      {
        return mapRtsToEss(rtsValue);
      }
      catch (RuntimeException e)
      {
        throw new RuntimeServiceException(mapperName() + ": cannot read stored value " + rtsValue, e);
      }
    }

    /** Converts a non-null ESS value to its store value. */
    protected Object mapEssToRts(Object value) throws RuntimeServiceException
    {
      return value;
    }

    /** Converts a non-null store value to its ESS value. */
    protected Object mapRtsToEss(Object value) throws RuntimeServiceException
    {
      return value;
    }

    private String mapperName()
    {
      return getClass().getSimpleName();
    }
  }

  /** Reads an int column value whatever numeric type the driver returned. */
  static int intOf(Object value)
  {
    if (value instanceof Number)
    {
      return ((Number)value).intValue();
    }
    return Integer.parseInt(value.toString().trim());
  }

  // ---------------------------------------------------------------------------

  static class MetadataObjectId_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return RtsUtil.metadataIdToString((MetadataObjectId)value);
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return RtsUtil.stringToMetadataId(value.toString());
    }
  }

  static class RequestType_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((RequestType)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return RequestType.getType(intOf(value));
    }
  }

  static class YNBoolean_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return RtsUtil.booleanToYN(((Boolean)value).booleanValue());
    }

    /**
     * 'Y' or 'N' in either case; any other text is not a stored boolean and fails.
     */
    @Override
    protected Object mapRtsToEss(Object value)
    {
      String s = value.toString();
      if (RtsUtil.YNtoboolean(s, false))
      {
        return Boolean.TRUE;
      }
      if (!RtsUtil.YNtoboolean(s, true))
      {
        return Boolean.FALSE;
      }
      throw new IllegalArgumentException("not a Y/N value: " + s);
    }
  }

  static class State_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((State)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return State.getState(intOf(value));
    }
  }

  static class ErrorType_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((ErrorType)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return ErrorType.valueOf(intOf(value));
    }
  }

  static class ProcessPhase_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((ProcessPhase)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return ProcessPhase.valueOf(intOf(value));
    }
  }

  static class Cause_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((Cause)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return Cause.getCause(intOf(value));
    }
  }

  /**
   * The ESS value is an EnumSet of RequestFlag; an Integer mask (already computed, as
   * RtsRequest does for UpdateRequestFlags) is stored as it is.
   */
  static class RequestFlag_Mapper extends Simple_Mapper
  {
    @Override
    @SuppressWarnings("unchecked")
    protected Object mapEssToRts(Object value)
    {
      if (value instanceof Number)
      {
        return Integer.valueOf(((Number)value).intValue());
      }
      return Integer.valueOf(RtsUtil.requestFlagsToInt((EnumSet<RequestFlag>)value));
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return RtsUtil.intToRequestFlags(intOf(value));
    }
  }

  static class Document_Bytes_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value) throws RuntimeServiceException
    {
      try
      {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.transform(new DOMSource((Document)value), new StreamResult(out));
        return out.toByteArray();
      }
      catch (Exception e)
      {
        throw new RuntimeServiceException("cannot serialize XML document", e);
      }
    }

    @Override
    protected Object mapRtsToEss(Object value) throws RuntimeServiceException
    {
      try
      {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(new ByteArrayInputStream((byte[])value));
      }
      catch (Exception e)
      {
        throw new RuntimeServiceException("cannot parse stored XML document", e);
      }
    }
  }

  /**
   * The Timestamp holds the same instant as the Calendar; the JDBC bind and read convert it
   * with the UTC reference calendar (SqlReferenceCalendar).
   */
  static class Calendar_Timestamp_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      if (value instanceof Timestamp)
      {
        return value;
      }
      return RtsUtil.calendarToTimestamp((Calendar)value);
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return RtsUtil.timestampToCalendar((Timestamp)value);
    }
  }

  static class IncompatibilityValue_Mapper extends Simple_Mapper
  {
    @Override
    public Object essToRtsValue(Object essValue) throws RuntimeServiceException
    {
      if ((null == essValue) || (0 == essValue.toString().length()))
      {
        return EMPTY_INCOMPATIBILITY_VALUE;
      }
      return super.essToRtsValue(essValue);
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      String s = value.toString();
      return EMPTY_INCOMPATIBILITY_VALUE.equals(s) ? "" : s;
    }
  }

  static class IncompatibilityType_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return ((Incompatibility.IncompatibilityType)value).name();
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return Incompatibility.IncompatibilityType.valueOf(value.toString().trim());
    }
  }

  static class RequestIncompatStatus_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((RequestIncompatibility.RequestIncompatStatus)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return RequestIncompatibility.RequestIncompatStatus.valueOf(intOf(value));
    }
  }

  static class ScheduleState_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return ((ScheduleState)value).getSerializedString();
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return new ScheduleState(value.toString());
    }
  }

  /** Keeps at most MAX_MESSAGE_CHARS characters of a message. */
  static class Message_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      String s = value.toString();
      if (s.length() > MAX_MESSAGE_CHARS)
      {
        int end = MAX_MESSAGE_CHARS;
        // do not split a surrogate pair
        if (Character.isHighSurrogate(s.charAt(end - 1)))
        {
          end--;
        }
        s = s.substring(0, end);
      }
      return s;
    }
  }

  static class RequestMode_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((RequestMode)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return RequestMode.getMode(intOf(value));
    }
  }

  /** Uses the int form of the mode (toIntString), which fromString reads back. */
  static class ExecutionMode_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((JobSet.ExecutionMode)value).toIntString());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return JobSet.ExecutionMode.fromString(String.valueOf(intOf(value)));
    }
  }

  static class MetaChangeType_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(((ChangeHelper.MetaChangeType)value).value());
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return ChangeHelper.MetaChangeType.valueOf(intOf(value));
    }
  }

  static class MetaRefreshFlag_Mapper extends Simple_Mapper
  {
    @Override
    @SuppressWarnings("unchecked")
    protected Object mapEssToRts(Object value)
    {
      if (value instanceof Number)
      {
        return Integer.valueOf(((Number)value).intValue());
      }
      return Integer.valueOf(RtsUtil.metaRefreshFlagsToInt(
                               (EnumSet<MetadataChangeManager.MetaRefreshFlag>)value));
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return RtsUtil.intToMetaRefreshFlags(intOf(value));
    }
  }

  static class String_Bytes_Mapper extends Simple_Mapper
  {
    @Override
    protected Object mapEssToRts(Object value)
    {
      return value.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return new String((byte[])value, StandardCharsets.UTF_8);
    }
  }
}
