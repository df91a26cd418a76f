package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class AuditMessage_zh_CN extends ListResourceBundle
{
  /**
   * Bundle loading creates the class through reflection, which needs this public no-argument
   * constructor.
   */
  public AuditMessage_zh_CN()
  {
    super();
  }

  /**
   * The static array is shared by every instance, and ListResourceBundle reads its entries once to
   * build its key lookup.
   */
  @Override
  protected Object[][] getContents()
  {
    return m_content;
  }

  /**
   * Produces the finished text for resId by substituting params into the default-locale pattern.
   * params is null only when a caller passes an explicit null; only then is the pattern returned
   * unformatted, and only then can a lookup failure propagate. Any other call, even one with no
   * extra arguments, formats the pattern. For example, REQUEST_UPDATE_SCHEDULE_START_END with the
   * values "9", "S", "D", "a" and "b" puts them into slots 0 to 4 in that order. Slots left
   * without arguments stay as literal {n} text.
   */
  public static String getString(String resId, String... params) 
  {
    Locale locale = Locale.getDefault(); 
    // The base name comes from AuditMessage, not this class, so this lookup may return a different
    // translation than the table below.
    ResourceBundle resBdl = 
     ResourceBundle.getBundle(AuditMessage.class.getName(), locale);  
    
    String result;
    if (params == null) {
      // No catch wraps this call, so a key absent from the whole bundle chain throws
      // MissingResourceException.
      result = resBdl.getString(resId);
    }
    else {
      String msg;
      try {
        // Elements of params are matched to slots by position. MessageFormat writes a null element
        // as "null" and drops extra elements.
        msg = MessageFormat.format(resBdl.getString(resId), (Object[])params);
      }
      catch(Exception ex) {
        // Missing keys and malformed patterns end up here alike. Leaving msg null makes the next
        // step return the bare resId, so the caller sees the key instead of an exception.
        msg = null;
      }
      // Example: getString("NO_SUCH_KEY", "1") fails inside the try block and therefore returns
      // "NO_SUCH_KEY".
      result = (msg != null ? msg : resId);
    }
    
    return result;
  }
  
  /**
   * Returns the stored pattern with its {n} slots unfilled. Unlike getString, a missing key is not
   * caught here, and a MissingResourceException is thrown.
   */
  public static String getMessage(String resId) 
  {
    Locale locale = Locale.getDefault(); 
    ResourceBundle resBdl = 
     ResourceBundle.getBundle(AuditMessage.class.getName(), locale);  
    
    // Because the lookup runs under the default locale, calling this on the zh_CN class still
    // yields another translation when the default locale is not zh_CN.
    return resBdl.getString(resId);
  }
 
  /**
   * Rows pair an audit key with its pattern. The keys are the resId values accepted by getString
   * and getMessage. Each pattern's slot numbers decide how many params it consumes; for example,
   * METADATA_PERMISSION_CHECK uses slots 0 to 2 and needs three values.
   */
  private static final Object[][] m_content = new Object[][] {
   {"REQUEST_SUBMIT_DEF_START",                
    "\u8bf7\u6c42 ID {0}, {1}, \u5b9a\u4e49" +
    "{2}, \u5f00\u59cb\u65e5\u671f {3}\u3002"},
   {"REQUEST_SUBMIT_DEF_TRIGGER_START_END",    
    "\u8bf7\u6c42 ID {0}, {1}, \u5b9a\u4e49" +
    "{2}, \u89e6\u53d1\u5668{3}, \u5f00\u59cb\u65e5\u671f {4}, " +
    "\u7ed3\u675f\u65e5\u671f {5}\u3002"},
   {"REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",            
    "\u8bf7\u6c42 ID {0}, {1}, \u5b9a\u4e49" +
    "{2}, \u8c03\u5ea6{3}, \u89e6\u53d1\u5668{4}, \u5f00\u59cb\u65e5\u671f " +
    "{5}, \u7ed3\u675f\u65e5\u671f {6}\u3002"},
   {"REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",            
    "\u8bf7\u6c42 ID {0}, {1}, \u7c7b\u578b" +
    "{2}, \u8c03\u5ea6{3}, \u89e6\u53d1\u5668{4}, \u5f00\u59cb\u65e5\u671f " +
    "{5}, \u7ed3\u675f\u65e5\u671f {6}\u3002"},
   {"REQUEST_SUBMIT_DEF_CONTEXT",              
    "\u8bf7\u6c42 ID {0}, {1}, \u5b9a\u4e49" +
    "{2}, \u4e0a\u4e0b\u6587\u8bf7\u6c42 ID {3}, \u4e0a\u4e0b\u6587\u4f01\u4e1a " +
    "ID {4}\u3002"},
   {"TARGET_REQUEST_ID",                       
    "\u8bf7\u6c42 ID {0}\u3002"},
   {"REQUEST_UPDATE_PARAMETER",                
    "\u8bf7\u6c42 ID {0}, \u53c2\u6570" +
    "{1}, \u65b0\u503c{2}\u3002"},
   {"REQUEST_UPDATE_SCHEDULE_START_END",            
    "\u8bf7\u6c42 ID {0}, \u8c03\u5ea6" +
    "{1}, \u65b0\u8c03\u5ea6\u8be6\u7ec6\u4fe1\u606f{2}, " +
    "\u5f00\u59cb\u65e5\u671f {3}, \u7ed3\u675f\u65e5\u671f {4}\u3002"},
   {"REQUEST_UPDATE_SCHEDULE",                 
    "\u8bf7\u6c42 ID {0}, \u8c03\u5ea6" +
    "\u8be6\u7ec6\u4fe1\u606f{1}\u3002"},
   {"REQUEST_UPDATE_SCHEDULE_START_END_1",     
    "\u8bf7\u6c42 ID {0}, \u5f00\u59cb" +
    "\u65e5\u671f {1}, \u7ed3\u675f\u65e5\u671f {2}\u3002"},
   {"REQUEST_PUBLISH_APP_EVENT",               
    "\u76ee\u6807\u5e94\u7528\u7a0b\u5e8f{0}, " +
    "\u5e94\u7528\u7a0b\u5e8f\u4e8b\u4ef6{1}\u3002"},
   {"REQUEST_EXECUTE_EVENT",                   
    "\u8bf7\u6c42 ID {0}, jobDefinition {1}" +
    ", \u63d0\u4ea4\u8005 {2}, \u8fd0\u884c\u8eab\u4efd {3}\u3002"},
   {"REQUEST_RECOVERY_EVENT",                  
    "\u5c06\u6062\u590d\u8bf7\u6c42 ID {0}" +
    "\u3002"},
   {"REQUEST_CREATE_OUTPUT",                   
    "\u5df2\u521b\u5efa\u8bf7\u6c42 ID {0}" +
    " \u8f93\u51fa{1}\u3002"},
   {"REQUEST_DELETE_OUTPUT",                   
    "\u5df2\u5220\u9664\u8bf7\u6c42 ID {0}" +
    " \u8f93\u51fa{1}\u3002"},
   {"METADATA_ADD_EVENT",                      
    "{0} {1}\u5df2\u521b\u5efa\u3002"},
   {"METADATA_COPY_EVENT",                     
    "{0} {1}\u5df2\u4ece{2}\u590d\u5236\u3002"},
   {"METADATA_DELETE_EVENT",                   
    "{0} {1}\u5df2\u5220\u9664\u3002"},
   {"METADATA_UPDATE_EVENT",                   
    "{0} {1}\u5df2\u4f7f\u7528\u503c{2}\u66f4\u65b0\u3002"},
   {"METADATA_CUST_EVENT",                     
    "{0} {1}\u5df2\u4f7f\u7528\u503c{2}\u5b9a\u5236\u3002"},
   {"METADATA_PERMISSION_CHECK",              
    "MetadataPermission \u68c0\u67e5: \u603b\u5171\u68c0\u67e5\u4e86{0}" +
    "\u5143\u6570\u636e, {1}\u901a\u8fc7\u4e86\u68c0\u67e5, {2}\u672a\u80fd" +
    "\u901a\u8fc7\u68c0\u67e5\u3002"},
   {"USERCONTEXT_SWITCH",                      
    "\u5207\u6362\u5230\u7528\u6237 {0}\u3002"},
   {"DATASECURITY_CHECK",                      
    "\u6570\u636e\u5b89\u5168\u68c0\u67e5: \u8bf7\u6c42 ID {0}, \u7ed3\u679c: " +
    "{1}\u3002"},
   {"DATASECURITY_QUERY",                      
    "\u68c0\u67e5\u5b89\u5168\u65f6\u83b7\u5f97\u4e86{0}\u3002"},
   {"RUNTIME_DATA_PERMISSION_CHECK",           
    "\u68c0\u67e5 RuntimeDataPermission {0}\u7684\u7ed3\u679c{1}\u3002"},
    {"REQUEST_PROCESSOR_START",                 
    "RequestProcessor: \u5df2\u542f\u52a8\u3002"},
   {"REQUEST_PROCESSOR_STOP",                  
    "RequestProcessor: \u5df2\u505c\u6b62\u3002"},
   {"REQUEST_PROCESSOR_CHANGE",                
    "RequestProcessor: \u5df2\u66f4\u6539\u3002"},
   {"REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",   
    "RequestProcessor: \u7ebf\u7a0b\u8ba1\u6570\u5df2\u66f4\u6539\u4e3a " +
    "{0}\u3002"},
   {"REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",              
    "RequestProcessor: \u7a7a\u7b49\u9608\u503c\u5df2\u66f4\u6539\u4e3a" +
    "{0}\u3002"},
   {"REQUEST_PROCESSOR_ADD_BINDING",           
    "RequestProcessor: \u5df2\u7ed1\u5b9a\u5de5\u4f5c\u5206\u914d{0}\u3002"},
   {"REQUEST_PROCESSOR_REMOVE_BINDING",        
    "RequestProcessor: \u5df2\u5220\u9664\u5de5\u4f5c\u5206\u914d{0}" +
    "\u7684\u7ed1\u5b9a\u3002"},
   {"REQUEST_PROCESSOR_CHANGE_BINDING",        
    "RequestProcessor: \u5c06\u5de5\u4f5c\u5206\u914d{0}" + 
    "\u7684\u7ed1\u5b9a\u6a21\u5f0f\u66f4\u6539\u4e3a{1}\u3002"},
   {"REQUEST_DISPATCHER_START",                
    "RequestDispatcher: \u5df2\u542f\u52a8\u3002"},
   {"REQUEST_DISPATCHER_STOP",                 
    "RequestDispatcher: \u5df2\u505c\u6b62\u3002"},
   {"REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
    "RequestDispatcher: \u6700\u5927\u8f6e\u8be2\u95f4\u9694" +
    "\u5df2\u66f4\u6539\u4e3a{0}\u3002"},
   {"ESS_CONFIG_CHANGE_DELETE",                
    "propertyName \u4e3a{0}\u3002"},
   {"ESS_CONFIG_CHANGE_ADD",                   
    "propertyName \u4e3a{0}, \u503c\u4e3a{1}\u3002"},
   {"ESS_CONFIG_CHANGE_UPDATE",                
    "propertyName \u4e3a{0}, \u65b0\u503c\u4e3a" +
    "{1}\u3002"},
   {"ESS_CONFIG_CHANGE_UNCUSTOMIZE",                
    "\u53d6\u6d88\u5b9a\u5236: propertyName \u4e3a{0}\u3002"}
  };
}
