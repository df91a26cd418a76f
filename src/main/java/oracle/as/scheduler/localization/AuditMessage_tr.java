/*
 * Supplies Turkish audit-message text as a ListResourceBundle, pairing each audit key with a
 * MessageFormat pattern whose {n} slots take event details. ResourceBundle reaches this table
 * through getContents when the AuditMessage family resolves to a Turkish locale. The static
 * helpers do not read the table directly. Each one asks ResourceBundle for the AuditMessage family
 * under the JVM default locale, so its output follows that locale and not this class. getString
 * fills the slots and falls back to the key on failure, while getMessage returns the raw pattern.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class AuditMessage_tr extends ListResourceBundle
{
  /**
   * ResourceBundle.getBundle instantiates bundle classes reflectively, so a public no-argument
   * constructor is required.
   */
  public AuditMessage_tr()
  {
    super();
  }

  /**
   * ListResourceBundle builds its key lookup from this shared static array, and the same instance
   * is returned on every call.
   */
  @Override
  protected Object[][] getContents()
  {
    return m_content;
  }

  /**
   * Example with a Turkish default locale: getString("TARGET_REQUEST_ID", "42") returns "İstek no
   * 42.". A call with no extra arguments passes an empty array rather than null, so it still goes
   * through MessageFormat. Slots without a matching argument stay literal, so
   * getString("REQUEST_UPDATE_PARAMETER", "7") gives "İstek no 7, parametre {1}, yeni değer {2}.".
   */
  public static String getString(String resId, String... params) 
  {
    // The lookup uses the AuditMessage base name, so the default locale decides which translation
    // answers.
    Locale locale = Locale.getDefault(); 
    ResourceBundle resBdl = 
     ResourceBundle.getBundle(AuditMessage.class.getName(), locale);  
    
    String result;
    if (params == null) {
      // This branch has no catch, so an unknown resId reaches the caller as a
      // MissingResourceException.
      result = resBdl.getString(resId);
    }
    else {
      String msg;
      try {
        // MessageFormat renders null elements of params as "null" and ignores params past the
        // highest slot.
        msg = MessageFormat.format(resBdl.getString(resId), (Object[])params);
      }
      catch(Exception ex) {
        msg = null;
      }
      result = (msg != null ? msg : resId);
    }
    
    return result;
  }
  
  /**
   * Returns the pattern unformatted, with its placeholders left in. It has no fallback, so a
   * missing key throws MissingResourceException.
   */
  public static String getMessage(String resId) 
  {
    Locale locale = Locale.getDefault(); 
    ResourceBundle resBdl = 
     ResourceBundle.getBundle(AuditMessage.class.getName(), locale);  
    
    return resBdl.getString(resId);
  }
 
  /**
   * Slot numbers fix how many params callers pass and in what order. For example,
   * REQUEST_SUBMIT_DEF_TRIGGER_START_END uses slots 0 to 5, so it needs six values.
   */
  private static final Object[][] m_content = new Object[][] {
   {"REQUEST_SUBMIT_DEF_START",                
    "İstek no {0}, {1}, tanım {2}, başlangıç tarihi {3}."},
   {"REQUEST_SUBMIT_DEF_TRIGGER_START_END",    
    "İstek no {0}, {1}, tanım {2}, tetikleyici {3}, başlangıç " +
    "tarihi {4}, bitiş tarihi {5}."},
   {"REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",            
    "İstek no {0}, {1}, tanım {2}, zamanlama {3}, tetikleyici " + 
    "{4}, başlangıç tarihi {5}, bitiş tarihi {6}."},
   {"REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",            
    "İstek no {0}, {1}, tür {2}, zamanlama {3}, tetikleyici " + 
    "{4}, başlangıç tarihi {5}, bitiş tarihi {6}."},
   {"REQUEST_SUBMIT_DEF_CONTEXT",              
    "İstek no{0}, {1}, tanım {2}, bağlam istek no {3}, " +
    "bağlam kurum no {4}."},
   {"TARGET_REQUEST_ID",                       
    "İstek no {0}."},
   {"REQUEST_UPDATE_PARAMETER",                
    "İstek no {0}, parametre {1}, yeni değer {2}."},
   {"REQUEST_UPDATE_SCHEDULE_START_END",            
    "istek no {0}, zamanlama {1}, yeni zamanlama detayları {2}, " + 
    "başlangıç tarihi {3}, bitiş tarihi {4}."},
   {"REQUEST_UPDATE_SCHEDULE",                 
    "istek no {0}, zamanlama detayları {1}."},
   {"REQUEST_UPDATE_SCHEDULE_START_END_1",     
    "istek no {0}, başlangıç tarihi {1}, bitiş tarihi {2}."},
   {"REQUEST_PUBLISH_APP_EVENT",               
    "Hedef uygulama {0}, uygulama etkinliği {1}."},
  {"REQUEST_EXECUTE_EVENT",                   
    "İstek no {0}, jobDefinition {1}, gönderen {2}, {3} olarak çalıştır."},
   {"REQUEST_RECOVERY_EVENT",                  
    "İstek no {0} kurtarıldı."},
   {"REQUEST_CREATE_OUTPUT",                   
    "İstek no {0} çıktı {1} yaratıldı."},
   {"REQUEST_DELETE_OUTPUT",                   
    "İstek no {0} çıktı {1} silindi."},
   {"METADATA_ADD_EVENT",                      
    "{0} {1} yaratıldı."},
   {"METADATA_COPY_EVENT",                     
    "{0} {1}, {2} kaynağından kopyalandı."},
   {"METADATA_DELETE_EVENT",                   
    "{0} {1} silindi."},
   {"METADATA_UPDATE_EVENT",                   
    "{0} {1}, {2} değerleriyle güncellendi."},
   {"METADATA_CUST_EVENT",                     
    "{0} {1}, {2} değerleriyle özelleştirildi."},
   {"METADATA_PERMISSION_CHECK",              
    "MetadataPermission denetimi: toplam {0} meta veri " +
    "denetlendi, denetimi geçen sayısı: {1}, denetimi " + 
    "geçemeyen sayısı: {2}."},
   {"USERCONTEXT_SWITCH",                      
    "{0} kullanıcısına geçiş yapın."},
   {"DATASECURITY_CHECK",                      
    "Veri güvenliği Denetimi: istek no {0}, sonuç: {1}."},
   {"DATASECURITY_QUERY",                      
    "Güvenlik denetimi {0} aldı."},
   {"RUNTIME_DATA_PERMISSION_CHECK",           
    "RuntimeDataPermission {0} denetimi, sonuç {1}."},
    {"REQUEST_PROCESSOR_START",                 
    "RequestProcessor:Başlatıldı."},
   {"REQUEST_PROCESSOR_STOP",                  
    "RequestProcessor:Durduruldu."},
   {"REQUEST_PROCESSOR_CHANGE",                
    "RequestProcessor:Değiştirildi."},
   {"REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",   
    "İstekİşleyici:İş parçası sayısı {0} olarak değişti."},
   {"REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",              
    "İstekİşleyici:Gereksinim eşiği {0} olarak değişti."},
   {"REQUEST_PROCESSOR_ADD_BINDING",           
    "İstekİşleyici: Bağlı {0} iş ataması."},
   {"REQUEST_PROCESSOR_REMOVE_BINDING",        
    "İstekİşleyici:{0} iş atamasının bağlaması kaldırıldı."},
   {"REQUEST_PROCESSOR_CHANGE_BINDING",        
    "İstekİşleyici:{0} iş atamasının bağlama modu {1} olarak değiştirildi."},
   {"REQUEST_DISPATCHER_START",                
    "RequestDispatcher:Başlatıldı."},
   {"REQUEST_DISPATCHER_STOP",                 
    "RequestDispatcher:Durduruldu."},
   {"REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
    "İstekDağıtıcı:Maksimum Yoklama aralığı {0} olarak değiştirildi."},
   {"ESS_CONFIG_CHANGE_DELETE",                
    "propertyName: {0}."},
   {"ESS_CONFIG_CHANGE_ADD",                   
    "propertyName: {0}, değer: {1}."},
   {"ESS_CONFIG_CHANGE_UPDATE",                
    "propertyName: {0}, yeni değer: {1}."},
   {"ESS_CONFIG_CHANGE_UNCUSTOMIZE",           
    "özelleştirmeyi kaldır:propertyName: {0}."}
  };
}
