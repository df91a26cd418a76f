package oracle.as.scheduler.runtime.jdbc.mappers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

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
 * model value to the value kept in its column and back.
 * <p>
 * Every mapper extends {@link Simple_Mapper}, which handles null (null maps to null; a null
 * column maps to the field's default model value) and reports a conversion failure as a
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
  public static final Simple_Mapper RequestType_MAPPER = new Coded_Mapper<RequestType>(RequestType.class, RequestType::value, RequestType::getType);
  /** Boolean &lt;-&gt; 'Y' / 'N'. */
  public static final Simple_Mapper YNBoolean_MAPPER = new YNBoolean_Mapper();
  /** State &lt;-&gt; int value. */
  public static final Simple_Mapper State_MAPPER = new Coded_Mapper<State>(State.class, State::value, State::getState);
  /** ErrorType &lt;-&gt; int value. */
  public static final Simple_Mapper ErrorType_MAPPER = new Coded_Mapper<ErrorType>(ErrorType.class, ErrorType::value, ErrorType::valueOf);
  /** ProcessPhase &lt;-&gt; int value. */
  public static final Simple_Mapper ProcessPhase_MAPPER = new Coded_Mapper<ProcessPhase>(ProcessPhase.class, ProcessPhase::value, ProcessPhase::valueOf);
  /** Cause &lt;-&gt; int value. */
  public static final Simple_Mapper Cause_MAPPER = new Coded_Mapper<Cause>(Cause.class, Cause::value, Cause::getCause);
  /** EnumSet&lt;RequestFlag&gt; &lt;-&gt; int bit mask (bit n = flag of value n). */
  public static final Simple_Mapper RequestFlag_MAPPER = new Mask_Mapper<RequestFlag>(RequestFlag.class, RtsUtil::requestFlagsToInt, RtsUtil::intToRequestFlags);
  /** DOM Document &lt;-&gt; its XML text as UTF-8 bytes. */
  public static final Simple_Mapper Document_Bytes_MAPPER = new Document_Bytes_Mapper();
  /** Calendar &lt;-&gt; Timestamp of the same instant. */
  public static final Simple_Mapper Calendar_Timestamp_MAPPER = new Calendar_Timestamp_Mapper();
  /** Incompatibility value; an empty value is kept as a blank so that key comparisons match. */
  public static final Simple_Mapper IncompatibilityValue_MAPPER = new IncompatibilityValue_Mapper();
  /** Incompatibility.IncompatibilityType &lt;-&gt; its name. */
  public static final Simple_Mapper IncompatibilityType_MAPPER = new IncompatibilityType_Mapper();
  /** RequestIncompatibility.RequestIncompatStatus &lt;-&gt; int value. */
  public static final Simple_Mapper RequestIncompatStatus_MAPPER = 
    new Coded_Mapper<RequestIncompatibility.RequestIncompatStatus>(
      RequestIncompatibility.RequestIncompatStatus.class, RequestIncompatibility.RequestIncompatStatus::value,
      RequestIncompatibility.RequestIncompatStatus::valueOf);
  /** ScheduleState &lt;-&gt; its serialized String. */
  public static final Simple_Mapper ScheduleState_MAPPER = new ScheduleState_Mapper();
  /** Error/warning message, cut to the column size. */
  public static final Simple_Mapper ErrorWarningMessage_MAPPER = new Message_Mapper();
  /** RequestMode &lt;-&gt; int value. */
  public static final Simple_Mapper RequestMode_MAPPER = new Coded_Mapper<RequestMode>(RequestMode.class, RequestMode::value, RequestMode::getMode);
  /** JobSet.ExecutionMode &lt;-&gt; int value. */
  public static final Simple_Mapper ExecutionMode_MAPPER = 
    new Coded_Mapper<JobSet.ExecutionMode>(JobSet.ExecutionMode.class,
      JobSet.ExecutionMode::value, i -> JobSet.ExecutionMode.fromString(String.valueOf(i)));
  /** ChangeHelper.MetaChangeType &lt;-&gt; int value. */
  public static final Simple_Mapper MetaChangeType_MAPPER = 
    new Coded_Mapper<ChangeHelper.MetaChangeType>(ChangeHelper.MetaChangeType.class,
      ChangeHelper.MetaChangeType::value, ChangeHelper.MetaChangeType::valueOf);
  /** EnumSet&lt;MetaRefreshFlag&gt; &lt;-&gt; int bit mask. */
  public static final Simple_Mapper MetaRefreshFlag_MAPPER = 
    new Mask_Mapper<MetadataChangeManager.MetaRefreshFlag>(MetadataChangeManager.MetaRefreshFlag.class,
      RtsUtil::metaRefreshFlagsToInt, RtsUtil::intToMetaRefreshFlags);
  /** String &lt;-&gt; UTF-8 bytes. */
  public static final Simple_Mapper String_Bytes_MAPPER = new String_Bytes_Mapper();
  /** Work unit result message, cut to the column size. */
  public static final Simple_Mapper ResultMessage_MAPPER = new Message_Mapper();

  /**
   * Largest number of characters kept in a message column. A VARCHAR2 column holds at most 4000
   * bytes, and a character takes up to 4 bytes in UTF-8.
   */
  public static final int MAX_MESSAGE_CHARS = 1000;

  /** Stored form of an empty incompatibility value ('' is stored as NULL). */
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

    /** Converts a non-null model value to its store value. */
    protected Object mapEssToRts(Object value) throws RuntimeServiceException
    {
      return value;
    }

    /** Converts a non-null store value to its model value. */
    protected Object mapRtsToEss(Object value) throws RuntimeServiceException
    {
      return value;
    }

    String mapperName()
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

  /** An enum kept as its int value. */
  static class Coded_Mapper<E> extends Simple_Mapper
  {
    private final Class<E>         m_type;
    private final ToIntFunction<E> m_toInt;
    private final IntFunction<E>   m_fromInt;

    Coded_Mapper(Class<E> type, ToIntFunction<E> toInt, IntFunction<E> fromInt)
    {
      m_type = type;
      m_toInt = toInt;
      m_fromInt = fromInt;
    }

    @Override
    protected Object mapEssToRts(Object value)
    {
      return Integer.valueOf(m_toInt.applyAsInt(m_type.cast(value)));
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return m_fromInt.apply(intOf(value));
    }

    @Override
    String mapperName()
    {
      return m_type.getSimpleName() + "_Mapper";
    }
  }

  /**
   * An EnumSet of flags kept as an int bit mask; an Integer mask (already computed, as
   * RtsRequest does for UpdateRequestFlags) is stored as it is.
   */
  static class Mask_Mapper<E extends Enum<E>> extends Simple_Mapper
  {
    private final Class<E>                     m_type;
    private final ToIntFunction<EnumSet<E>>    m_toMask;
    private final IntFunction<EnumSet<E>>      m_fromMask;

    Mask_Mapper(Class<E> type, ToIntFunction<EnumSet<E>> toMask, IntFunction<EnumSet<E>> fromMask)
    {
      m_type = type;
      m_toMask = toMask;
      m_fromMask = fromMask;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Object mapEssToRts(Object value)
    {
      if (value instanceof Number)
      {
        return Integer.valueOf(((Number)value).intValue());
      }
      return Integer.valueOf(m_toMask.applyAsInt((EnumSet<E>)value));
    }

    @Override
    protected Object mapRtsToEss(Object value)
    {
      return m_fromMask.apply(intOf(value));
    }

    @Override
    String mapperName()
    {
      return m_type.getSimpleName() + "_Mapper";
    }
  }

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
