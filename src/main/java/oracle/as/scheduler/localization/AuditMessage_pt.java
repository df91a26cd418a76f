/*
 * Supplies European Portuguese text for scheduler audit messages as a list resource bundle, where
 * each key maps to a MessageFormat pattern whose numbered placeholders callers fill in. The static
 * helpers do not read this table directly. They ask ResourceBundle for the AuditMessage base name
 * under the JVM default locale, so the text they return comes from whichever locale variant that
 * lookup resolves to. getString formats with arguments and falls back to the key, while getMessage
 * returns the raw pattern.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _pt suffix for a Portuguese locale, and also
 * uses it as the parent of a _pt_BR bundle when that bundle lacks a key.
 */
public class AuditMessage_pt extends ListResourceBundle
{
  /**
   * ListResourceBundle reads this array to build its key lookup on first use; the array handed
   * back is the static table itself, not a copy.
   */
  protected Object[][]
  getContents()
  {
    return m_content;
  }

  /**
   * Each row is a key and a pattern, and {n} is bound by position in the argument array, so a
   * translation may reorder placeholders, as REQUEST_CREATE_OUTPUT does with {1} before {0]; a
   * single quote here would open a MessageFormat quoted section and must be doubled.
   */
  private static final Object[][] m_content =
  {
    { "REQUEST_SUBMIT_DEF_START", "ID do pedido {0}, {1}, definição {2}, data de início {3}." }, 
    { "REQUEST_SUBMIT_DEF_TRIGGER_START_END", "ID do pedido {0}, {1}, definição {2}, trigger {3}, data de início {4}, data de fim {5}." }, 
    { "REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END", "ID do pedido {0}, {1}, definição {2}, agenda {3}, trigger {4}, data de início {5}, data de fim {6}." }, 
    { "REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END", "ID do pedido {0}, {1}, tipo {2}, agenda {3}, trigger {4}, data de início {5}, data de fim {6}." },
    { "REQUEST_SUBMIT_DEF_CONTEXT", "ID do pedido {0}, {1}, definição {2}, ID do pedido do contexto {3}, ID da empresa do contexto {4}." }, 
    { "TARGET_REQUEST_ID", "ID do pedido {0}." }, 
    { "REQUEST_UPDATE_PARAMETER", "ID do pedido {0}, parâmetro {1}, novo valor {2}." }, 
    { "REQUEST_UPDATE_SCHEDULE_START_END", "ID do pedido {0}, agenda {1}, novos detalhes da agenda {2}, data de início {3}, data de fim {4}." }, 
    { "REQUEST_UPDATE_SCHEDULE", "ID do pedido {0}, detalhes da agenda {1}." }, 
    { "REQUEST_UPDATE_SCHEDULE_START_END_1", "ID do pedido {0}, data de início {1}, data de fim {2}." },     
    { "REQUEST_PUBLISH_APP_EVENT", "Aplicação de destino {0}, evento da aplicação {1}." },
    { "REQUEST_EXECUTE_EVENT", "ID do pedido {0}, jobDefinition {1}, apresentado por {2}, executado como {3}." },
    { "REQUEST_RECOVERY_EVENT", "A ID do pedido {0} foi recuperada." },
    { "REQUEST_CREATE_OUTPUT", "A saída de dados {1} da ID do pedido {0} foi criada." },
    { "REQUEST_DELETE_OUTPUT", "A saída de dados {1} da ID do pedido {0} foi apagada." },
    { "METADATA_ADD_EVENT", "{0} {1} foi criado." },
    { "METADATA_COPY_EVENT", "{0} {1} foi copiado de {2}." },
    { "METADATA_DELETE_EVENT", "{0} {1} foi apagado." },
    { "METADATA_UPDATE_EVENT", "{0} {1} foi atualizado com os valores {2}." },
    { "METADATA_CUST_EVENT", "{0} {1} foi personalizado com os valores {2}." },
    { "METADATA_PERMISSION_CHECK", "Verificação de MetadataPermission: total de {0} metadados verificados, {1} passaram na verificação, {2} falharam na verificação." },
    { "USERCONTEXT_SWITCH", "Mudar para o utilizador {0}." },
    { "DATASECURITY_CHECK", "Verificação da permissão de acesso a dados: ID do pedido {0}, resultado: {1}." },
    { "DATASECURITY_QUERY", "A verificação da permissão de acesso obteve {0}." },
    { "RUNTIME_DATA_PERMISSION_CHECK", "Verificar RuntimeDataPermission {0}, resultado {1}." },	 
    { "REQUEST_PROCESSOR_START", "RequestProcessor: Iniciado." },
    { "REQUEST_PROCESSOR_STOP", "RequestProcessor: Parado." },
    { "REQUEST_PROCESSOR_CHANGE", "RequestProcessor: Alterado." },
    { "REQUEST_PROCESSOR_CHANGE_THREAD_COUNT", "RequestProcessor: A contagem de processos leves foi alterada para {0}." },
    { "REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD", "RequestProcessor: O limiar de falta de recursos foi alterado para {0}." },
    { "REQUEST_PROCESSOR_ADD_BINDING", "RequestProcessor: Atribuição de trabalho associada {0}." },
    { "REQUEST_PROCESSOR_REMOVE_BINDING", "RequestProcessor: A associação da atribuição de trabalho {0} foi retirada." },
    { "REQUEST_PROCESSOR_CHANGE_BINDING", "RequestProcessor: O modo de associação da atribuição de trabalho foi alterado de {0} para {1}." },
    { "REQUEST_DISPATCHER_START", "RequestDispatcher: Iniciado." },
    { "REQUEST_DISPATCHER_STOP", "RequestDispatcher: Parado." },
    { "REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL", "RequestDispatcher: O intervalo máximo de tentativas de repetição foi alterado para {0}." },
    { "ESS_CONFIG_CHANGE_DELETE", "propertyName é {0}." },
    { "ESS_CONFIG_CHANGE_ADD", "propertyName é {0}; o valor é {1}." },
    { "ESS_CONFIG_CHANGE_UPDATE", "propertyName é {0}; o novo valor é {1}." },
    { "ESS_CONFIG_CHANGE_UNCUSTOMIZE", "uncustomize:propertyName é {0}." },
  };

  /**
   * Example: if the default locale resolves to this bundle, getString("REQUEST_UPDATE_PARAMETER",
   * "42", "timeout", "30") yields "ID do pedido 42, parâmetro timeout, novo valor 30.". A call
   * with no varargs passes an empty array, not null, so it still formats, and any placeholder
   * without an argument stays as the literal {0}.
   */
  static public String getString( String resId, String... params )
  {
    String msg = null;
    // The default locale is read on every call, so a change to it affects the next message without
    // any reset here.
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                     locale );
    String result = null;
    // Only an explicit null array takes this branch: the pattern comes back unformatted, and an
    // unknown key throws MissingResourceException to the caller.
    if( params == null )
      result = resBdl.getString( resId );
    else
    {
      try
      {
          // The array becomes the whole argument list, so params[0] fills {0}, params[1] fills
          // {1}, and extra entries are ignored.
          msg = MessageFormat.format( resBdl.getString( resId ), (Object[]) params );        
      }
      catch (Exception e)
      {
          // A missing key or a malformed pattern lands here, so this branch never throws.
          msg = null;
      }
      // msg is null only after the catch, because MessageFormat.format always returns a string; an
      // unknown key such as "FOO" therefore comes back as "FOO".
      result = (msg == null) ? resId : msg;
    }
    return result;
  }
  /**
   * Returns the raw pattern for resId from the default-locale AuditMessage bundle, with no
   * fallback, so a missing key throws MissingResourceException.
   */
  static public String getMessage( String resId )
  {
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle(AuditMessage.class.getName(),
                                                     locale );
    return resBdl.getString( resId );
  }
}
