/*
 * Holds the Spanish patterns for scheduler audit events as a ListResourceBundle and adds two
 * static helpers that turn an event key into text. The static key-pattern table backs getContents.
 * getString and getMessage do not read that table directly; they ask ResourceBundle.getBundle for
 * the AuditMessage family in the JVM default locale, so the language they return follows that
 * default and not the class they are called on. getString fills MessageFormat placeholders by
 * position and falls back to the key on failure, while getMessage returns the stored pattern as
 * is.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class AuditMessage_es extends ListResourceBundle
{
  @Override
  protected Object[][] getContents()
  {
    return m_content;
  }

  /**
   * Keys must match those of the other AuditMessage bundles so that lookups resolve per locale.
   * Each {n} takes the n-th getString argument, so REQUEST_UPDATE_PARAMETER with "7", "retries",
   * "3" becomes "ID de solicitud 7, parámetro retries, nuevo valor 3."
   */
  private static final Object[][] m_content =
  {
    // REQUEST AUDIT EVENTS
    { "REQUEST_SUBMIT_DEF_START",                  "ID de solicitud {0}, {1}, definición {2}, fecha de inicio {3}." },
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END",      "ID de solicitud {0}, {1}, definición {2}, disparador {3}, fecha de inicio {4}, fecha de finalización {5}." },
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",  "ID de solicitud {0}, {1}, definición {2}, programa {3}, disparador {4}, fecha de inicio {5}, fecha de finalización {6}." },
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END", "ID de solicitud {0}, {1}, tipo {2}, programa {3}, disparador {4}, fecha de inicio {5}, fecha de finalización {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT",                "ID de solicitud {0}, {1}, definición {2}, ID de solicitud de contexto {3}, ID de empresa de contexto {4}." },
    { "TARGET_REQUEST_ID",                         "ID de solicitud {0}." },
    { "REQUEST_UPDATE_PARAMETER",                  "ID de solicitud {0}, parámetro {1}, nuevo valor {2}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END",         "ID de solicitud {0}, programa {1}, detalles de nuevo programa {2}, fecha de inicio {3}, fecha de finalización {4}." }, 
    { "REQUEST_UPDATE_SCHEDULE",                   "ID de solicitud {0}, detalles de programa {1}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END_1",       "ID de solicitud {0}, fecha de inicio {1}, fecha de finalización {2}." },
    { "REQUEST_PUBLISH_APP_EVENT",                 "Aplicación de destino {0}, evento de aplicación {1}." },
    { "REQUEST_EXECUTE_EVENT",                     "ID de solicitud {0}, definición de trabajo {1}, enviado por {2}, ejecutado como {3}." },
    { "REQUEST_RECOVERY_EVENT",                    "Se ha recuperado el ID de solicitud {0}." },
    { "REQUEST_CREATE_OUTPUT",                     "Se ha creado el ID de solicitud {0}, salida {1}." },
    { "REQUEST_DELETE_OUTPUT",                     "Se ha suprimido el ID de solicitud {0}, salida {1}." },

    // METADATA AUDIT EVENTS 
    { "METADATA_ADD_EVENT",                        "{0} {1} se ha creado." },
    { "METADATA_COPY_EVENT",                       "{0} {1} se ha copiado de {2}." },
    { "METADATA_DELETE_EVENT",                     "{0} {1} se ha suprimido." },
    { "METADATA_UPDATE_EVENT",                     "{0} {1} se ha actualizado con los valores {2}." },
    { "METADATA_CUST_EVENT",                       "{0} {1} se ha personalizado con los valores {2}." },
    { "METADATA_PERMISSION_CHECK",                 "Comprobación de permisos de metadatos: se ha comprobado un total de {0} metadatos, {1} han pasado la comprobación, fallo en la comprobación de {2}." },
    { "USERCONTEXT_SWITCH",                        "Cambiar a Usuario {0}." },

    // DATASECURITY AUDIT EVENTS
    { "DATASECURITY_CHECK",                        "Comprobación de seguridad de datos: ID de solicitud {0}, resultado: {1}." },
    { "DATASECURITY_QUERY",                        "Comprobación de seguridad obtenida {0}." },

    { "RUNTIME_DATA_PERMISSION_CHECK",             "Resultado de comprobación de RuntimeDataPermission {0} {1}." },

    // REQUEST PROCESSOR AUDIT EVENTS
    { "REQUEST_PROCESSOR_START",                   "RequestProcessor:Started." },
    { "REQUEST_PROCESSOR_STOP",                    "RequestProcessor:Stopped." },
    { "REQUEST_PROCESSOR_CHANGE",                  "RequestProcessor:Changed." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",     "RequestProcessor:Recuento de threads cambiado a {0}." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD", "RequestProcessor:Umbral de iniciación cambiado a {0}." },
    { "REQUEST_PROCESSOR_ADD_BINDING",             "RequestProcessor:Asignación de trabajo enlazada {0}." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING",          "RequestProcessor:Enlace de asignación de trabajo eliminada {0}." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING",          "RequestProcessor:Modo de enlace de asignación de trabajo cambiado de {0} a {1}." },

    // REQUEST DISPATCHER AUDIT EVENTS
    { "REQUEST_DISPATCHER_START",                  "RequestDispatcher:Started." },
    { "REQUEST_DISPATCHER_STOP",                   "RequestDispatcher:Stopped." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL", "RequestDispatcher:Intervalo de sondeo rápido cambiado a {0}." },

    // ESS configuration change audit events
    { "ESS_CONFIG_CHANGE_DELETE",                  "propertyName es {0}." },
    { "ESS_CONFIG_CHANGE_ADD",                     "propertyName es {0}, el valor es {1}." },
    { "ESS_CONFIG_CHANGE_UPDATE",                  "propertyName es {0}, el nuevo valor es {1}." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE",             "uncustomize:propertyName es {0}." },
  };
  
  /**
   * A null params array returns the pattern unformatted. Any non-null array is formatted,
   * including the empty one Java builds for getString(resId) with no extra arguments;
   * MessageFormat keeps unmatched placeholders, so TARGET_REQUEST_ID then yields "ID de solicitud
   * {0}."
   */
  public static String getString (String resId, String... params) 
  {
    Locale locale = Locale.getDefault();
    // Resolved on each call; ResourceBundle caches loaded bundles per base name and locale, so
    // repeated calls do not reload the class.
    ResourceBundle resBdl = ResourceBundle.getBundle
        (AuditMessage.class.getName(), locale);
    
    String result;
    if (params == null)
    {
      // This branch has no fallback: an unknown key throws MissingResourceException to the caller.
      result = resBdl.getString (resId);
    }
    else
    {
      String msg;
      try
      {
        msg = MessageFormat.format (resBdl.getString (resId), (Object[]) params);
      }
      catch (Exception ex) 
      {
        // Catches both a missing key and a malformed pattern; MessageFormat.format never returns
        // null, so a null here marks only this failure.
        msg = null;
      }
      // On failure the key itself is returned as the message text, so getString("NO_SUCH_KEY",
      // "1") returns "NO_SUCH_KEY" rather than throwing.
      result = (msg != null) ? msg : resId;
    }
    
    return result;
  }
  
  /**
   * Returns the stored pattern with placeholders unfilled, e.g. "{0} {1} se ha creado." for
   * METADATA_ADD_EVENT under a Spanish default locale; an unknown key throws
   * MissingResourceException.
   */
  public static String getMessage (String resId)
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle 
        (AuditMessage.class.getName(), locale);
    return resBdl.getString (resId);
  }
}
