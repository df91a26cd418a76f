/*
 * Carries the Polish wording of the audit message patterns, indexed by audit event key, together
 * with static helpers for fetching and filling those patterns. ResourceBundle reads the pairs
 * through getContents; the helpers look up the AuditMessage family for the JVM default locale
 * rather than this class directly, so they produce Polish only when that locale resolves here.
 * getString runs the pattern through MessageFormat and answers with the key when the key is
 * missing or the pattern cannot be formatted. getMessage hands back the raw pattern and lets a
 * missing key raise MissingResourceException.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ResourceBundle loads this class as the AuditMessage_pl candidate for a Polish default locale,
 * which depends on it sharing the package of AuditMessage.
 */
public class AuditMessage_pl extends ListResourceBundle
{

  /**
   * The static array is returned as the bundle's contents; ListResourceBundle turns it into its
   * key lookup and rejects any row whose key or value is null with NullPointerException.
   */
  @Override
  protected Object[][] getContents()
  {
    // Several Polish patterns move placeholders around, e.g. METADATA_ADD_EVENT puts {1} in
    // parentheses, which is safe because MessageFormat binds by index.
    return m_content;
  }

  /*
  * The array which contains all the constants;
  */
  private static final Object[][] m_content = {
     {"REQUEST_SUBMIT_DEF_START",
       "ID żądania {0}, {1}, definicja {2}, data początkowa {3}."
     },
     
     {"REQUEST_SUBMIT_DEF_TRIGGER_START_END",
       "ID żądania {0}, {1}, definicja {2}, wyzwalacz {3}, data początkowa {4}, data końcowa {5}."
     },

     {"REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
       "ID żądania {0}, {1}, definicja {2}, harmonogram {3}, wyzwalacz {4}, data początkowa {5}, data końcowa {6}."
     },

     {"REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
       "ID żądania {0}, {1}, typ {2}, harmonogram {3}, wyzwalacz {4}, data początkowa {5}, data końcowa {6}."
     },
     
     {"REQUEST_SUBMIT_DEF_CONTEXT",
       "ID żądania {0}, {1}, definicja {2}, ID kontekstu żądania {3}, ID kontekstu przedsiębiorstwa {4}."
     },


    {"TARGET_REQUEST_ID",
       "ID żądania {0}."
    },

    {"REQUEST_UPDATE_PARAMETER",
       "ID żądania {0}, parametr {1}, nowa wartość {2}."
    },

    {"REQUEST_UPDATE_SCHEDULE_START_END",
       "ID żądania {0}, harmonogram {1}, szczegóły nowego harmonogramu {2}, data początkowa {3}, data końcowa {4}."
    },

    {"REQUEST_UPDATE_SCHEDULE",
       "ID żądania {0}, szczegóły harmonogramu {1}."
    },

    {"REQUEST_UPDATE_SCHEDULE_START_END_1",
       "ID żądania {0}, data początkowa {1}, data końcowa {2}."
    },

    {"REQUEST_PUBLISH_APP_EVENT",
       "Aplikacja docelowa {0}, zdarzenie aplikacji {1}."
    },

    {"REQUEST_EXECUTE_EVENT",
        "ID żądania {0}, definicja zadania {1}, przesyłający {2}, uruchomienie jako {3}"
    },

    {"REQUEST_RECOVERY_EVENT",
        "ID żądania {0} zostało przywrócone."
    },
    
    {"REQUEST_CREATE_OUTPUT",
        "Utworzono wynik {1} dla ID żądania {0}."
    },

    {"REQUEST_DELETE_OUTPUT",
        "Usunięto wynik {1} dla ID żądania {0}."
    },

    {"METADATA_ADD_EVENT",
       "Utworzono {0} ({1})."
    },

    {"METADATA_COPY_EVENT",
       "Skopiowano {0} ({1}) z {2}."
    },


    {"METADATA_DELETE_EVENT",
       "Usunięto {0} ({1})."
    },

    {"METADATA_UPDATE_EVENT",
       "Zaktualizowano {0} ({1}) z użyciem wartości {2}."
    },
    
    {"METADATA_CUST_EVENT",
       "Dostosowano {0} ({1}) z użyciem wartości {2}."
    },

    //  ------------------------------------------------------------------
    //  Logging when MetadataPermission is checked -- summary log
    //  ------------------------------------------------------------------
    {"METADATA_PERMISSION_CHECK",
       "Test MetadataPermission: sprawdzono metadanych łącznie: {0}, pozytywny wynik testu: {1}, negatywny wynik testu: {2}."
    },

    //  ------------------------------------------------------------------
    //  Logging a user context switch
    //  ------------------------------------------------------------------
    {"USERCONTEXT_SWITCH",
       "Przełącz do użytkownika {0}."
    },
    
    {"DATASECURITY_CHECK",
        "Test zabezpieczeń danych: ID żądania {0}, wynik: {1}."
    },
        
    {"DATASECURITY_QUERY",
        "Test zabezpieczeń uzyskał: {0}."
    },

    //  ------------------------------------------------------------------
    //  Logging a RuntimeDataPermission check
    //  ------------------------------------------------------------------
    {"RUNTIME_DATA_PERMISSION_CHECK",
        "Test RuntimeDataPermission {0}, wynik {1}."
    },

    {"REQUEST_PROCESSOR_START",
       "RequestProcessor: Uruchomiono."
    },

    {"REQUEST_PROCESSOR_STOP",
       "RequestProcessor: Zatrzymano."
    },

    {"REQUEST_PROCESSOR_CHANGE",
       "RequestProcessor: Zmieniono."
    },

    {"REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
       "RequestProcessor: Liczba wątków zmieniona na {0}."
    },

    {"REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
       "RequestProcessor: Próg wyczerpywania zmieniony na {0}."
    },

    {"REQUEST_PROCESSOR_ADD_BINDING",
       "RequestProcessor: Powiązano przydział zadań {0}."
    },

    {"REQUEST_PROCESSOR_REMOVE_BINDING",
       "RequestProcessor: Usunięto powiązanie przydziału zadań {0}."
    },

    {"REQUEST_PROCESSOR_CHANGE_BINDING",
       "RequestProcessor: Zmieniono tryb wiązania przydziału zadań {0} na {1}."
    },

    {"REQUEST_DISPATCHER_START",
       "RequestDispatcher: Uruchomiono."
    },

    {"REQUEST_DISPATCHER_STOP",
       "RequestDispatcher: Zatrzymano."
    },
    
    {"REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
       "RequestDispatcher: Maks. interwał odpytywania zmieniono na {0}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is deleted 
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_DELETE",
       "propertyName: {0}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is added
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_ADD",
       "propertyName: {0}, wartość: {1}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is updated
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_UPDATE",
       "propertyName: {0}, nowa wartość: {1}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is uncustomized
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_UNCUSTOMIZE",
        "uncustomize:propertyName: {0}."         // Uncustomize
    },

  };  // end of m_content



  /*
   * Method to retrieve a particular audit key/message. Without parameters the
   * message is returned as is; otherwise it is passed through MessageFormat
   * with the given parameters. If formatting fails, we return the key.
   */
  static public String getString( String resId, String ... args )
  {
    // Taken fresh on every call, so the language of the result follows the default locale at call
    // time.
    Locale locale = Locale.getDefault( );
    // The AuditMessage base name makes this return AuditMessage_pl only for a Polish default
    // locale; other locales give other translations, and a failure to find any bundle throws
    // uncaught.
    ResourceBundle resBdl = ResourceBundle.getBundle(
                                      AuditMessage.class.getName( ), locale );
    String result = null;
    // An empty varargs array from a call with no extra arguments is not null, so only an explicit
    // null array skips formatting.
    if( args == null )
    {
      // Unguarded, so an unknown key throws MissingResourceException out of the method.
      result = resBdl.getString( resId );
    } // end-if( args == null ) THEN
    else
    {
      String msg = null;
      try
      {
        // With a Polish default locale, METADATA_ADD_EVENT with "Job", "X" formats to "Utworzono
        // Job (X)."; an empty args array would leave "{0}" and "{1}" in place.
        msg = MessageFormat.format( resBdl.getString( resId ), (Object[])args );
      }
      catch( Exception ex )
      {
        // Catches MissingResourceException for an unknown key and IllegalArgumentException for a
        // malformed pattern alike.
        msg = null;
      }
      // A null msg means the catch ran, and the key string, e.g. "METADATA_ADD_EVENT", is returned
      // in place of a message.
      result = (msg != null) ?
                     msg : resId;
    } // end-else
    return result;
  }

  /**
   * Same bundle resolution as getString, but the pattern is returned without formatting and an
   * unknown key throws MissingResourceException.
   */
  static public String getMessage( String resId )
  {
    Locale locale = Locale.getDefault( );
    ResourceBundle resBdl = ResourceBundle.getBundle(
                                       AuditMessage.class.getName( ), locale );
    return resBdl.getString( resId );
  }
}
