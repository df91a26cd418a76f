/*
 * Supplies Dutch audit message patterns, keyed by audit event name, and two static helpers that
 * fetch a pattern and optionally fill in its numbered placeholders. ResourceBundle calls
 * getContents to read the key/pattern pairs from the static table. The helpers never read that
 * table directly: they ask ResourceBundle for the AuditMessage family under the JVM default
 * locale, so they return Dutch text only when that locale resolves to this class. getString
 * formats with MessageFormat and falls back to the key on failure, while getMessage returns the
 * raw pattern and lets lookup errors propagate.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The _nl suffix is what lets ResourceBundle.getBundle pick this class for a Dutch default locale,
 * given the base name AuditMessage in this same package.
 */
public class AuditMessage_nl extends ListResourceBundle
{

  /**
   * ListResourceBundle builds its key lookup from this shared array, so every row must be a String
   * key paired with its pattern; a null key or value in any row makes that build throw
   * NullPointerException.
   */
  @Override
  protected Object[][] getContents()
  {
    return m_content;
  }

  /*
  * The array which contains all the constants;
  */
  private static final Object[][] m_content = {
     {"REQUEST_SUBMIT_DEF_START",
       "Aanvraag-ID {0}, {1}, definitie {2}, begindatum {3}"
     },
     
     {"REQUEST_SUBMIT_DEF_TRIGGER_START_END",
       "Aanvraag-ID {0}, {1}, definitie {2}, trigger {3}, begindatum {4}, einddatum {5}"
     },

     {"REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
       "Aanvraag-ID {0}, {1}, definitie {2}, planning {3}, trigger {4}, begindatum {5}, einddatum {6}"
     },

     {"REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
       "Aanvraag-ID {0}, {1}, type {2}, planning {3}, trigger {4}, begindatum {5}, einddatum {6}"
     },
     
     {"REQUEST_SUBMIT_DEF_CONTEXT",
       "Aanvraag-ID {0}, {1}, definitie {2}, contextaanvraag-ID {3}, contextondernemings-ID {4}"
     },


    {"TARGET_REQUEST_ID",
       "Aanvraag-ID {0}"
    },

    {"REQUEST_UPDATE_PARAMETER",
       "Aanvraag-ID {0}, parameter {1}, nieuwe waarde {2}"
    },

    {"REQUEST_UPDATE_SCHEDULE_START_END",
       "aanvraag-ID {0}, planning {1}, nieuwe planningdetails {2}, begindatum {3}, einddatum {4}"
    },

    {"REQUEST_UPDATE_SCHEDULE",
       "aanvraag-ID {0}, planningdetails {1}"
    },

    {"REQUEST_UPDATE_SCHEDULE_START_END_1",
       "aanvraag-ID {0}, begindatum {1}, einddatum {2}"
    },

    {"REQUEST_PUBLISH_APP_EVENT",
       "Doelapplicatie {0}, applicatie-event {1}"
    },

    {"REQUEST_EXECUTE_EVENT",
        "Aanvraag-ID {0}, taakdefinitie {1}, verstuurd door {2}, uitvoeren als {3}"
    },

    {"REQUEST_RECOVERY_EVENT",
        "Aanvraag-ID {0} is hersteld."
    },
    
    {"REQUEST_CREATE_OUTPUT",
        "Aanvraag-ID {0} uitvoer {1} is gemaakt."
    },

    {"REQUEST_DELETE_OUTPUT",
        "Aanvraag-ID {0} uitvoer {1} is verwijderd."
    },

    {"METADATA_ADD_EVENT",
       "{0} {1} is gemaakt."
    },

    {"METADATA_COPY_EVENT",
       "{0} {1} is gekopieerd vanuit {2}."
    },


    {"METADATA_DELETE_EVENT",
       "{0} {1} is verwijderd."
    },

    {"METADATA_UPDATE_EVENT",
       "{0} {1} is bijgewerkt met waarden {2}."
    },
    
    {"METADATA_CUST_EVENT",
       "{0} {1} is aangepast met waarden {2}."
    },

    //  ------------------------------------------------------------------
    //  Logging when MetadataPermission is checked -- summary log
    //  ------------------------------------------------------------------
    {"METADATA_PERMISSION_CHECK",
       "MetadataPermission-controle: {0} metagegevens zijn gecontroleerd, waarbij van {1} de controle is geslaagd en van {2} de controle is mislukt."
    },

    //  ------------------------------------------------------------------
    //  Logging a user context switch
    //  ------------------------------------------------------------------
    {"USERCONTEXT_SWITCH",
       "Overschakelen naar gebruiker {0}"
    },
    
    {"DATASECURITY_CHECK",
        "Gegevensbeveiligingscontrole: aanvraag-ID {0}, resultaat: {1}"
    },
        
    {"DATASECURITY_QUERY",
        "Beveiligingscontrole: {0} opgehaald"
    },

    //  ------------------------------------------------------------------
    //  Logging a RuntimeDataPermission check
    //  ------------------------------------------------------------------
    {"RUNTIME_DATA_PERMISSION_CHECK",
        "RuntimeDataPermission-controle {0} resultaat: {1}"
    },

    {"REQUEST_PROCESSOR_START",
       "RequestProcessor: gestart."
    },

    {"REQUEST_PROCESSOR_STOP",
       "RequestProcessor: gestopt."
    },

    {"REQUEST_PROCESSOR_CHANGE",
       "RequestProcessor: gewijzigd."
    },

    {"REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
       "RequestProcessor: aantal threads gewijzigd in {0}"
    },

    {"REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
       "RequestProcessor: starvationdrempel gewijzigd in {0}"
    },

    {"REQUEST_PROCESSOR_ADD_BINDING",
       "RequestProcessor: gebonden werktoewijzing {0}"
    },

    {"REQUEST_PROCESSOR_REMOVE_BINDING",
       "RequestProcessor: binding van werktoewijzing {0} verwijderd"
    },

    {"REQUEST_PROCESSOR_CHANGE_BINDING",
       "RequestProcessor: bindingsmodus van werktoewijzing {0} gewijzigd in {1}"
    },

    {"REQUEST_DISPATCHER_START",
       "RequestDispatcher: gestart."
    },

    {"REQUEST_DISPATCHER_STOP",
       "RequestDispatcher: gestopt."
    },
    
    {"REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
       "RequestDispatcher: maximumwaarde peilingsinterval gewijzigd in {0}"
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is deleted 
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_DELETE",
       "propertyName is {0}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is added
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_ADD",
       "propertyName is {0}, waarde is {1}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is updated
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_UPDATE",
       "propertyName is {0}, nieuwe waarde is {1}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is uncustomized
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_UNCUSTOMIZE",
        "aanpassing ongedaan maken: propertyName is {0}"         // Uncustomize
    },

  };  // end of m_content



  /*
   * Method to retrieve a particular audit key/message. Without parameters the
   * message is returned as is; otherwise it is passed through MessageFormat
   * with the given parameters. If formatting fails, we return the key.
   */
  static public String getString( String resId, String ... args )
  {
    Locale locale = Locale.getDefault( );
    // The base name comes from AuditMessage, not from this class, so a call made through this
    // class still returns the Norwegian text when the default locale is Norwegian; a
    // MissingResourceException from getBundle is not caught here.
    ResourceBundle resBdl = ResourceBundle.getBundle(
                                      AuditMessage.class.getName( ), locale );
    String result = null;
    // Only an explicit null array reaches this branch; a call with no extra arguments passes an
    // empty array and goes through MessageFormat below, where an unfilled placeholder stays
    // literal, e.g. TARGET_REQUEST_ID yields "Aanvraag-ID {0}".
    if( args == null )
    {
      // No try block here, so an unknown key throws MissingResourceException to the caller.
      result = resBdl.getString( resId );
    } // end-if( args == null ) THEN
    else
    {
      String msg = null;
      try
      {
        // args[n] replaces {n}, so with a Dutch default locale REQUEST_UPDATE_PARAMETER with "7",
        // "p", "5" gives "Aanvraag-ID 7, parameter p, nieuwe waarde 5".
        msg = MessageFormat.format( resBdl.getString( resId ), (Object[])args );
      }
      catch( Exception ex )
      {
        // Reached on MissingResourceException for an unknown key or IllegalArgumentException for a
        // malformed pattern.
        msg = null;
      }
      // msg is null only when the catch ran, so a failed lookup or format returns the key text
      // itself rather than throwing.
      result = (msg != null) ?
                     msg : resId;
    } // end-else
    return result;
  }

  /**
   * Resolves the bundle the same way as getString but returns the pattern unformatted, braces
   * included; an unknown key throws MissingResourceException.
   */
  static public String getMessage( String resId )
  {
    Locale locale = Locale.getDefault( );
    ResourceBundle resBdl = ResourceBundle.getBundle(
                                       AuditMessage.class.getName( ), locale );
    return resBdl.getString( resId );
  }
}
