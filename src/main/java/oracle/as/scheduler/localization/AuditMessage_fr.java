/*
 * Defines the French texts for scheduler audit events as a ListResourceBundle, together with
 * static helpers that look a key up in the AuditMessage family for the default locale. Patterns
 * follow MessageFormat syntax, so a literal apostrophe is written twice and numbered placeholders
 * may appear in any order. getString runs the pattern through MessageFormat when arguments are
 * given and falls back to the key on error. getMessage returns the stored pattern without any
 * processing.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class AuditMessage_fr extends ListResourceBundle
{
  @Override
  protected Object[][] getContents()
  {
    // Returns the static table itself, shared by every instance; ListResourceBundle builds its key
    // lookup from these rows.
    return m_content;
  }

  /**
   * Doubled apostrophes are MessageFormat escapes that become one quote only when formatted; a
   * single quote would open a quoted section and keep the placeholders after it from being filled.
   * REQUEST_CREATE_OUTPUT puts {1} before {0}, so "42", "log" gives "La sortie log de l'ID de
   * demande 42 a été créée."
   */
  private static final Object[][] m_content =
  {
    // REQUEST AUDIT EVENTS
    { "REQUEST_SUBMIT_DEF_START",                  "ID de demande {0}, {1}, définition {2}, date de début {3}." },
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END",      "ID de demande {0}, {1}, définition {2}, déclencheur {3}, date de début {4}, date de fin {5}." },
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",  "ID de demande {0}, {1}, définition {2}, programmation {3}, déclencheur {4}, date de début {5}, date de fin {6}." },
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END", "ID de demande {0}, {1}, type {2}, programmation {3}, déclencheur {4}, date de début {5}, date de fin {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT",                "ID de demande {0}, {1}, définition {2}, ID de demande de contexte {3}, ID d''installation Enterprise de contexte {4}." },
    { "TARGET_REQUEST_ID",                         "ID de demande {0}." },
    { "REQUEST_UPDATE_PARAMETER",                  "ID de demande {0}, paramètre {1}, nouvelle valeur {2}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END",         "ID de demande {0}, programmation {1}, détails de la nouvelle programmation {2}, date de début {3}, date de fin {4}." },
    { "REQUEST_UPDATE_SCHEDULE",                   "ID de demande {0}, détails de la programmation {1}." },
    { "REQUEST_UPDATE_SCHEDULE_START_END_1",       "ID de demande {0}, date de début {1}, date de fin {2}." },
    { "REQUEST_PUBLISH_APP_EVENT",                 "Application cible {0}, événement d''application {1}." },
    { "REQUEST_EXECUTE_EVENT",                     "ID de demande {0}, jobDefinition {1}, soumis par {2}, exécuté en tant que {3}." },
    { "REQUEST_RECOVERY_EVENT",                    "L''ID de demande {0} est récupérée." },
    { "REQUEST_CREATE_OUTPUT",                     "La sortie {1} de l''ID de demande {0} a été créée." },
    { "REQUEST_DELETE_OUTPUT",                     "La sortie {1} de l''ID de demande {0} a été supprimée." },

    // METADATA AUDIT EVENTS 
    { "METADATA_ADD_EVENT",                        "Elément {0} {1} créé." },
    { "METADATA_COPY_EVENT",                       "Elément {0} {1} copié à partir de {2}." },
    { "METADATA_DELETE_EVENT",                     "Elément {0} {1} supprimé." },
    { "METADATA_UPDATE_EVENT",                     "Elément {0} {1} mis à jour avec des valeurs {2}." },
    { "METADATA_CUST_EVENT",                       "Elément {0} {1} personnalisé avec des valeurs {2}." },
    { "METADATA_PERMISSION_CHECK",                 "Vérification des droits d''accès aux métadonnées : {0} métadonnées vérifiées au total, succès de la vérification pour {1} métadonnées, échec de la vérification pour {2} métadonnées." },
    { "USERCONTEXT_SWITCH",                        "Basculer vers l''utilisateur {0}." },

    // DATASECURITY AUDIT EVENTS
    { "DATASECURITY_CHECK",                        "Contrôle de la sécurité des données : ID de demande {0}, résultat : {1}." },
    { "DATASECURITY_QUERY",                        "Résultat du contrôle de sécurité : {0}." },

    { "RUNTIME_DATA_PERMISSION_CHECK",             "Contrôle de RuntimeDataPermission {0}, résultat : {1}." },

    // REQUEST PROCESSOR AUDIT EVENTS
    { "REQUEST_PROCESSOR_START",                   "RequestProcessor : démarré." },
    { "REQUEST_PROCESSOR_STOP",                    "RequestProcessor : arrêté." },
    { "REQUEST_PROCESSOR_CHANGE",                  "RequestProcessor : modifié." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",     "RequestProcessor : le nombre de threads est désormais de {0}." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD", "RequestProcessor : le seuil d''inanition est désormais {0}." },
    { "REQUEST_PROCESSOR_ADD_BINDING",             "RequestProcessor : affectation de travail {0} liée." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING",          "RequestProcessor : la liaison d''affectation de travail {0} a été enlevée." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING",          "RequestProcessor : le mode de liaison de l''affectation de travail {0} est désormais {1}." },

    // REQUEST DISPATCHER AUDIT EVENTS
    { "REQUEST_DISPATCHER_START",                  "RequestDispatcher : démarré." },
    { "REQUEST_DISPATCHER_STOP",                   "RequestDispatcher : arrêté." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL", "RequestDispatcher : l''intervalle maximal de sondage est désormais de {0}." },

    // ESS configuration change audit events
    { "ESS_CONFIG_CHANGE_DELETE",                  "propertyName : {0}." },
    { "ESS_CONFIG_CHANGE_ADD",                     "propertyName : {0}, valeur : {1}." },
    { "ESS_CONFIG_CHANGE_UPDATE",                  "propertyName : {0}, nouvelle valeur : {1}." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE",             "uncustomize:propertyName est {0}." },
  };
  
  public static String getString (String resId, String... params) 
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle
        (AuditMessage.class.getName(), locale);
    
    String result;
    if (params == null)
    {
      // The unformatted path skips MessageFormat, so escapes stay as written:
      // REQUEST_RECOVERY_EVENT comes back as "L''ID de demande {0} est récupérée." with the quote
      // doubled.
      result = resBdl.getString (resId);
    }
    else
    {
      String msg;
      try
      {
        // With a French default locale, USERCONTEXT_SWITCH with "u1" gives "Basculer vers
        // l'utilisateur u1."; a pattern that does not parse raises IllegalArgumentException, which
        // the catch below absorbs.
        msg = MessageFormat.format (resBdl.getString (resId), (Object[]) params);
      }
      catch (Exception ex) 
      {
        // Any exception lands here and leaves msg null, including MissingResourceException for an
        // unknown key.
        msg = null;
      }
      // The caller receives the key, e.g. "REQUEST_CREATE_OUTPUT", instead of an exception, so a
      // bad key or pattern shows up as an untranslated line.
      result = (msg != null) ? msg : resId;
    }
    
    return result;
  }
  
  /**
   * Gives the raw pattern for the default locale, with doubled apostrophes and {n} markers
   * included; unknown keys throw MissingResourceException because there is no fallback here.
   */
  public static String getMessage (String resId)
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle 
        (AuditMessage.class.getName(), locale);
    return resBdl.getString (resId);
  }
}
