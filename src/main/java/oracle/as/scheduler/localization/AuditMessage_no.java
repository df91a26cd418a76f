/*
 * Holds the Norwegian translations of the audit message patterns and exposes static helpers that
 * look up a pattern by key and substitute its {n} placeholders. ResourceBundle obtains the
 * key/pattern pairs through getContents, and it is ResourceBundle, not this class, that decides
 * which translation the helpers see: both resolve the AuditMessage family against the current
 * default locale. getString returns the formatted text or, on any lookup or formatting error after
 * the bundle is found, the key itself. getMessage returns the unformatted pattern and propagates a
 * missing key.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Found by ResourceBundle under the candidate name AuditMessage_no, so the class name and package
 * must stay in step with the AuditMessage base name.
 */
public class AuditMessage_no extends ListResourceBundle
{

  /**
   * The array is handed to ListResourceBundle, which indexes it by key the first time a lookup
   * needs it; each row must hold exactly a non-null key and a non-null pattern.
   */
  @Override
  protected Object[][] getContents()
  {
    // Placeholders are matched by index, not position, so REQUEST_CREATE_OUTPUT can place {1}
    // before {0} while callers still pass the request ID first.
    return m_content;
  }

  /*
  * The array which contains all the constants;
  */
  private static final Object[][] m_content = {
     {"REQUEST_SUBMIT_DEF_START",
       "Forespørsels-ID {0}, {1}, definisjon {2}, startdato {3}."
     },
     
     {"REQUEST_SUBMIT_DEF_TRIGGER_START_END",
       "Forespørsels-ID {0}, {1}, definisjon {2}, trigger {3}, startdato {4}, sluttdato {5}."
     },

     {"REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
       "Forespørsels-ID {0}, {1}, definisjon {2}, plan {3}, trigger {4}, startdato {5}, sluttdato {6}."
     },

     {"REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
       "Forespørsels-ID {0}, {1}, type {2}, plan {3}, trigger {4}, startdato {5}, sluttdato {6}."
     },
     
     {"REQUEST_SUBMIT_DEF_CONTEXT",
       "Forespørsels-ID {0}, {1}, definisjon {2}, forespørsels-ID for kontekst {3}, bedrifts-ID for kontekst {4}."
     },


    {"TARGET_REQUEST_ID",
       "Forespørsels-ID {0}."
    },

    {"REQUEST_UPDATE_PARAMETER",
       "Forespørsels-ID {0}, parameter {1}, ny verdi {2}."
    },

    {"REQUEST_UPDATE_SCHEDULE_START_END",
       "forespørsels-ID {0}, plan {1}, detaljer om ny plan {2}, startdato {3}, sluttdato {4}."
    },

    {"REQUEST_UPDATE_SCHEDULE",
       "forespørsels-ID {0}, plandetaljer {1}."
    },

    {"REQUEST_UPDATE_SCHEDULE_START_END_1",
       "forespørsels-ID {0}, startdato {1}, sluttdato {2}."
    },

    {"REQUEST_PUBLISH_APP_EVENT",
       "Målapplikasjon {0}, applikasjonshendelse {1}."
    },

    {"REQUEST_EXECUTE_EVENT",
        "Forespørsels-ID {0}, jobDefinition {1}, sendt av {2}, kjørt som {3}."
    },

    {"REQUEST_RECOVERY_EVENT",
        "Forespørsels-ID-en {0} ble gjenopprettet."
    },
    
    {"REQUEST_CREATE_OUTPUT",
        "Utdataene {1} for forespørsels-ID-en {0} ble opprettet."
    },

    {"REQUEST_DELETE_OUTPUT",
        "Utdataene {1} for forespørsels-ID-en {0} ble slettet."
    },

    {"METADATA_ADD_EVENT",
       "{0} {1} ble opprettet."
    },

    {"METADATA_COPY_EVENT",
       "{0} {1} ble kopiert fra {2}."
    },


    {"METADATA_DELETE_EVENT",
       "{0} {1} ble slettet."
    },

    {"METADATA_UPDATE_EVENT",
       "{0} {1} ble oppdatert med verdier {2}."
    },
    
    {"METADATA_CUST_EVENT",
       "{0} {1} ble tilpasset med verdier {2}."
    },

    //  ------------------------------------------------------------------
    //  Logging when MetadataPermission is checked -- summary log
    //  ------------------------------------------------------------------
    {"METADATA_PERMISSION_CHECK",
       "MetadataPermission-kontroll: totalt {0} metadata ble kontrollert, {1} bestod kontrollen, {2} bestod ikke kontrollen."
    },

    //  ------------------------------------------------------------------
    //  Logging a user context switch
    //  ------------------------------------------------------------------
    {"USERCONTEXT_SWITCH",
       "Bytt til brukeren {0}."
    },
    
    {"DATASECURITY_CHECK",
        "Datasikkerhetskontroll: forespørsels-ID: {0}, resultat: {1}."
    },
        
    {"DATASECURITY_QUERY",
        "Kontroll av sikkerhet fikk {0}."
    },

    //  ------------------------------------------------------------------
    //  Logging a RuntimeDataPermission check
    //  ------------------------------------------------------------------
    {"RUNTIME_DATA_PERMISSION_CHECK",
        "Kontroll av RuntimeDataPermission {0}, resultat {1}."
    },

    {"REQUEST_PROCESSOR_START",
       "RequestProcessor: Startet."
    },

    {"REQUEST_PROCESSOR_STOP",
       "RequestProcessor: Stoppet."
    },

    {"REQUEST_PROCESSOR_CHANGE",
       "RequestProcessor: Endret."
    },

    {"REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
       "RequestProcessor: trådantallet er endret til {0}."
    },

    {"REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
       "RequestProcessor: sultterskelen er endret til {0}."
    },

    {"REQUEST_PROCESSOR_ADD_BINDING",
       "RequestProcessor: bundet arbeidstilordning, {0}."
    },

    {"REQUEST_PROCESSOR_REMOVE_BINDING",
       "RequestProcessor: fjern binding av arbeidstilordningen {0}."
    },

    {"REQUEST_PROCESSOR_CHANGE_BINDING",
       "RequestProcessor: endret bindingsmodus for arbeidstilordningen {0} til {1}."
    },

    {"REQUEST_DISPATCHER_START",
       "RequestDispatcher: Startet."
    },

    {"REQUEST_DISPATCHER_STOP",
       "RequestDispatcher: Stoppet."
    },
    
    {"REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
       "RequestDispatcher: maksimalt utspørringsintervall er endret til {0}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is deleted 
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_DELETE",
       "propertyName er {0}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is added
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_ADD",
       "propertyName er {0}, verdi er {1}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is updated
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_UPDATE",
       "propertyName er {0}, ny verdi er {1}."
    },

    //  ------------------------------------------------------------------
    //  When a ESSConfig record is uncustomized
    //  ------------------------------------------------------------------
    {"ESS_CONFIG_CHANGE_UNCUSTOMIZE",
        "opphev tilpasning: propertyName er {0}."         // Uncustomize
    },

  };  // end of m_content



  /*
   * Method to retrieve a particular audit key/message. Without parameters the
   * message is returned as is; otherwise it is passed through MessageFormat
   * with the given parameters. If formatting fails, we return the key.
   */
  static public String getString( String resId, String ... args )
  {
    // Read on each call, so changing the default locale affects the next lookup.
    Locale locale = Locale.getDefault( );
    // A Norwegian default locale resolves this to AuditMessage_no; any other locale resolves to
    // another member of the family, even though the call goes through this class.
    ResourceBundle resBdl = ResourceBundle.getBundle(
                                      AuditMessage.class.getName( ), locale );
    String result = null;
    // A plain call with no extra arguments supplies an empty array, not null, so it takes the else
    // branch and leaves placeholders such as {0} unreplaced.
    if( args == null )
    {
      // A key absent from the bundle and its parents throws MissingResourceException here,
      // unguarded.
      result = resBdl.getString( resId );
    } // end-if( args == null ) THEN
    else
    {
      String msg = null;
      try
      {
        // With a Norwegian default locale, REQUEST_CREATE_OUTPUT with "12", "log" becomes
        // "Utdataene log for forespørsels-ID-en 12 ble opprettet."; casting to Object[] passes
        // each string as its own argument.
        msg = MessageFormat.format( resBdl.getString( resId ), (Object[])args );
      }
      catch( Exception ex )
      {
        // Both a missing key and an unparsable pattern end here instead of leaving the method.
        msg = null;
      }
      // Falls back to the key, e.g. "REQUEST_CREATE_OUTPUT", so callers always get a non-null
      // string from this branch.
      result = (msg != null) ?
                     msg : resId;
    } // end-else
    return result;
  }

  /**
   * Returns the stored pattern as is, with {n} placeholders intact, and throws
   * MissingResourceException for an unknown key.
   */
  static public String getMessage( String resId )
  {
    Locale locale = Locale.getDefault( );
    ResourceBundle resBdl = ResourceBundle.getBundle(
                                       AuditMessage.class.getName( ), locale );
    return resBdl.getString( resId );
  }
}
