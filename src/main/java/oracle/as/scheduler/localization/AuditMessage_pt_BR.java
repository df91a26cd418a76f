/*
 * Holds Brazilian Portuguese patterns for scheduler audit messages as a list resource bundle,
 * keyed by message identifiers whose values are MessageFormat patterns with numbered placeholders.
 * For a pt_BR locale the lookup chain runs from _pt_BR to _pt and then to the base bundle, so a
 * key absent here would be served by those parents. The two static helpers resolve the
 * AuditMessage base name under the JVM default locale rather than reading this class. They then
 * either format the pattern with string arguments or return it raw.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Chosen by getBundle only when both language and country of the requested locale match the _pt_BR
 * suffix.
 */
public class AuditMessage_pt_BR extends ListResourceBundle
{
  /**
   * Returns the static table as is; ListResourceBundle turns it into its lookup the first time a
   * key is requested.
   */
  protected Object[][]
  getContents()
  {
    return m_content;
  }

  /**
   * Placeholders are positional, so the number of arguments a caller passes must cover the highest
   * index used; REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END, for instance, needs seven, {0}
   * through {6}. The keys must stay the same as in the other locale tables so that lookups resolve
   * in every language.
   */
  private static final Object[][] m_content =
  {
    { "REQUEST_SUBMIT_DEF_START", "Id de solicitação {0}, {1}, definição {2}, data inicial {3}." }, 
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END", "Id de solicitação {0}, {1}, definição {2}, trigger {3}, data inicial {4}, data final {5}." }, 
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END", "Id de solicitação {0}, {1}, definição {2}, programação {3}, trigger {4}, data inicial {5}, data final {6}." }, 
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END", "Id de solicitação {0}, {1}, tipo {2}, programação {3}, trigger {4}, data inicial {5}, data final {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT", "Id de solicitação {0}, {1}, definição {2}, id de solicitação de contexto {3}, id de enterprise de contexto {4}." }, 
    { "TARGET_REQUEST_ID", "Id de solicitação {0}." }, 
    { "REQUEST_UPDATE_PARAMETER", "Id de solicitação {0}, parâmetro {1}, novo valor {2}." }, 
    { "REQUEST_UPDATE_SCHEDULE_START_END", "id de solicitação {0}, programação {1}, detalhes da nova programação {2}, data inicial {3}, data final {4}." }, 
    { "REQUEST_UPDATE_SCHEDULE", "id de solicitação {0}, detalhes da programação {1}." }, 
    { "REQUEST_UPDATE_SCHEDULE_START_END_1", "id da solicitação {0}, data inicial {1}, data final {2}." },         
    { "REQUEST_PUBLISH_APP_EVENT", "Aplicação de destino {0}, evento da aplicação {1}." },
    { "REQUEST_EXECUTE_EVENT", "Id de solicitação {0}, jobDefinition {1}, submetidos por {2} executados como {3}." },
    { "REQUEST_RECOVERY_EVENT", "A id de solicitação {0} foi recuperada." },
    { "REQUEST_CREATE_OUTPUT", "A id de solicitação {0} saída {1} foi criada." },
    { "REQUEST_DELETE_OUTPUT", "A id de solicitação {0} saída {1} foi excluída." },
    { "METADATA_ADD_EVENT", "{0} {1} foi criado(a)." },
    { "METADATA_COPY_EVENT", "{0} {1} foi copiado(a) de {2}." },
    { "METADATA_DELETE_EVENT", "{0} {1} foi excluído(a)." },
    { "METADATA_UPDATE_EVENT", "{0} {1} foi atualizado(a) com valores {2}." },
    { "METADATA_CUST_EVENT", "{0} {1} foi personalizado(a) com valores {2}." },
    { "METADATA_PERMISSION_CHECK", "Verificação MetadataPermission: total de {0} metadados foram verificados, {1} passaram na verificação, {2} falharam na verificação." },
    { "USERCONTEXT_SWITCH", "Alternar para o usuário {0}." },
    { "DATASECURITY_CHECK", "Verificação de segurança de dados: id de solicitação {0}, resultado: {1}." },
    { "DATASECURITY_QUERY", "A segurança de verificação obteve {0}." },
    { "RUNTIME_DATA_PERMISSION_CHECK", "Verificar RuntimeDataPermission {0} resultado {1}." },
    { "REQUEST_PROCESSOR_START", "RequestProcessor:Iniciado." },
    { "REQUEST_PROCESSOR_STOP", "RequestProcessor:Interrompido." },
    { "REQUEST_PROCESSOR_CHANGE", "RequestProcessor:Alterado." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT", "Contagem RequestProcessor:Thread alterada para {0}." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD", "Limite RequestProcessor:Starvation alterado para {0}." },
    { "REQUEST_PROCESSOR_ADD_BINDING", "Atribuição de trabalho RequestProcessor:Bound {0}." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING", "Atribuição do bind de trabalho de RequestProcessor:Removed {0}." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING", "Modo de bind da atribuição de trabalho de RequestProcessor:Changed {0} a {1}." },
    { "REQUEST_DISPATCHER_START", "RequestDispatcher:Iniciado." },
    { "REQUEST_DISPATCHER_STOP", "RequestDispatcher:Interrompido." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL", "Intervalo de poll RequestDispatcher:Max alterado para {0}." },
    { "ESS_CONFIG_CHANGE_DELETE", "propertyName é {0}." },
    { "ESS_CONFIG_CHANGE_ADD", "propertyName é {0}, o valor é {1}." },
    { "ESS_CONFIG_CHANGE_UPDATE", "propertyName é {0}, o novo valor é {1}." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE", "uncustomize:propertyName é {0}." },
      
  };

  /**
   * Example: under a pt_BR default locale, getString("TARGET_REQUEST_ID", "17") gives "Id de
   * solicitação 17."; with params null it gives the pattern "Id de solicitação {0}." unchanged.
   */
  static public String getString( String resId, String... params )
  {
    String msg = null;
    Locale locale = Locale.getDefault();
    // The class literal names the base bundle, so this lookup depends on the default locale, not
    // on which locale class holds the method.
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                     locale );
    String result = null;
    // Calling with no arguments does not reach this test as null, because Java builds an empty
    // array; only getString(key, (String[]) null) skips formatting.
    if( params == null )
      result = resBdl.getString( resId );
    else
    {
      try
      {
          // Fetching the pattern sits inside the try, so a missing key is caught here too instead
          // of escaping as it does in the null branch.
          msg = MessageFormat.format( resBdl.getString( resId ), (Object[]) params );        
      }
      catch (Exception e)
      {
          // Any exception, including MissingResourceException or an IllegalArgumentException from
          // a bad pattern, discards the message.
          msg = null;
      }
      // The key itself is the fallback text, so an audit entry still carries something readable
      // when formatting fails.
      result = (msg == null) ? resId : msg;
    }
    return result;
  }
  /**
   * Gives the unformatted pattern, braces included; a key that no bundle in the locale chain
   * defines throws MissingResourceException.
   */
  static public String getMessage( String resId )
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                     locale );
    return resBdl.getString( resId );
  }
}
