/*
 * Holds Thai audit message patterns keyed by fixed identifiers, for the Java resource bundle
 * system, plus two static lookup helpers. ResourceBundle reads the key/pattern table once through
 * getContents. The helpers do not read that table directly: they ask ResourceBundle for the bundle
 * whose base name is AuditMessage's class name, under the JVM default locale. Which language comes
 * back therefore depends on that locale, not on which class is called. getString fills the
 * pattern's placeholders and falls back to the key on failure. getMessage returns the raw pattern.
 */
package oracle.as.scheduler.localization;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Thai audit messages, with helpers to look up and format them.
 */

public class AuditMessage_th extends ListResourceBundle {

  /**
   * ResourceBundle.getBundle creates bundle classes by reflection, so this public no-argument
   * constructor must stay.
   */
  public AuditMessage_th() {}

  /**
   * Get the content
   */
  @Override
  protected Object[][] getContents() {
      // Returns the shared static table itself, not a copy. ListResourceBundle reads it when it
      // first builds its key lookup.
      return m_content;
  }

  /**
   * Each row is a key and a MessageFormat pattern written as Unicode escapes. Placeholders {0},
   * {1}, and so on take the arguments in order. A key absent from this table is looked up in the
   * parent bundles of ResourceBundle's locale chain. Each key should therefore match a key used by
   * the base bundle.
   */
  private static final Object[][] m_content =
    {
      {"REQUEST_SUBMIT_DEF_START",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} {1} \u0e01\u0e32\u0e23\u0e01\u0e33\u0e2b\u0e19\u0e14 {2} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19 {3}"
      },
      
      {"REQUEST_SUBMIT_DEF_TRIGGER_START_END",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} {1} \u0e01\u0e32\u0e23\u0e01\u0e33\u0e2b\u0e19\u0e14 {2} \u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c {3} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19 {4} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14 {5}"
      },
      
      {"REQUEST_SUBMIT_DEF_SCHEDULE_TRIGGER_START_END",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} {1} \u0e01\u0e32\u0e23\u0e01\u0e33\u0e2b\u0e19\u0e14 {2} \u0e01\u0e33\u0e2b\u0e19\u0e14\u0e01\u0e32\u0e23 {3} \u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c {4} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19 {5} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14 {6}"
      },

      {"REQUEST_SUBMIT_TYPE_SCHEDULE_TRIGGER_START_END",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} {1} \u0e1b\u0e23\u0e30\u0e40\u0e20\u0e17 {2} \u0e01\u0e33\u0e2b\u0e19\u0e14\u0e01\u0e32\u0e23 {3} \u0e17\u0e23\u0e34\u0e01\u0e40\u0e01\u0e2d\u0e23\u0e4c {4} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19 {5} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14 {6}"
      },

      {"REQUEST_SUBMIT_DEF_CONTEXT",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} {1} \u0e01\u0e32\u0e23\u0e01\u0e33\u0e2b\u0e19\u0e14 {2} ID \u0e04\u0e33\u0e02\u0e2d\u0e02\u0e2d\u0e07\u0e04\u0e2d\u0e19\u0e40\u0e17\u0e47\u0e01\u0e0b\u0e4c {3} ID \u0e2d\u0e07\u0e04\u0e4c\u0e01\u0e23\u0e02\u0e2d\u0e07\u0e04\u0e2d\u0e19\u0e40\u0e17\u0e47\u0e01\u0e0b\u0e4c {4}"
      },

      {"TARGET_REQUEST_ID",
          "ID \u0e04\u0e33\u0e02\u0e2d {0}"
      },

      {"REQUEST_UPDATE_PARAMETER",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e1e\u0e32\u0e23\u0e32\u0e21\u0e34\u0e40\u0e15\u0e2d\u0e23\u0e4c {1} \u0e04\u0e48\u0e32\u0e43\u0e2b\u0e21\u0e48 {2}"
      },

      {"REQUEST_UPDATE_SCHEDULE_START_END",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e01\u0e33\u0e2b\u0e19\u0e14\u0e01\u0e32\u0e23 {1} \u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e02\u0e2d\u0e07\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e01\u0e32\u0e23\u0e43\u0e2b\u0e21\u0e48 {2} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19 {3} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14 {4}"
      },
      
      {"REQUEST_UPDATE_SCHEDULE",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e23\u0e32\u0e22\u0e25\u0e30\u0e40\u0e2d\u0e35\u0e22\u0e14\u0e02\u0e2d\u0e07\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e01\u0e32\u0e23 {1}"
      },

      {"REQUEST_UPDATE_SCHEDULE_START_END_1",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19 {1} \u0e27\u0e31\u0e19\u0e17\u0e35\u0e48\u0e2a\u0e34\u0e49\u0e19\u0e2a\u0e38\u0e14 {2}"
      },

      {"REQUEST_PUBLISH_APP_EVENT",
          "\u0e41\u0e2d\u0e1b\u0e1e\u0e25\u0e34\u0e40\u0e04\u0e0a\u0e31\u0e19\u0e40\u0e1b\u0e49\u0e32\u0e2b\u0e21\u0e32\u0e22 {0} \u0e2d\u0e35\u0e40\u0e27\u0e19\u0e15\u0e4c\u0e02\u0e2d\u0e07\u0e41\u0e2d\u0e1b\u0e1e\u0e25\u0e34\u0e40\u0e04\u0e0a\u0e31\u0e19 {1}"
      },

      {"REQUEST_EXECUTE_EVENT",
          "ID \u0e04\u0e33\u0e02\u0e2d {0} jobDefinition {1} \u0e2a\u0e48\u0e07\u0e42\u0e14\u0e22 {2} \u0e23\u0e31\u0e19\u0e40\u0e1b\u0e47\u0e19 {3}"
      },

      {"REQUEST_RECOVERY_EVENT",
          "\u0e40\u0e23\u0e35\u0e22\u0e01\u0e04\u0e37\u0e19 ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_CREATE_OUTPUT",
          "\u0e2a\u0e23\u0e49\u0e32\u0e07 ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e40\u0e2d\u0e32\u0e15\u0e4c\u0e1e\u0e38\u0e15 {1} \u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_DELETE_OUTPUT",
          "\u0e25\u0e1a ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e40\u0e2d\u0e32\u0e15\u0e4c\u0e1e\u0e38\u0e15 {1} \u0e41\u0e25\u0e49\u0e27"
      },

      {"METADATA_ADD_EVENT",
          "\u0e2a\u0e23\u0e49\u0e32\u0e07 {0} {1} \u0e41\u0e25\u0e49\u0e27"
      },

      {"METADATA_COPY_EVENT",
          "\u0e04\u0e31\u0e14\u0e25\u0e2d\u0e01 {0} {1} \u0e08\u0e32\u0e01 {2} \u0e41\u0e25\u0e49\u0e27"
      },

      {"METADATA_DELETE_EVENT",
          "\u0e25\u0e1a {0} {1} \u0e41\u0e25\u0e49\u0e27"
      },

      {"METADATA_UPDATE_EVENT",
          "\u0e2d\u0e31\u0e1b\u0e40\u0e14\u0e15 {0} {1} \u0e14\u0e49\u0e27\u0e22\u0e04\u0e48\u0e32 {2} \u0e41\u0e25\u0e49\u0e27"
      },

      {"METADATA_CUST_EVENT",
          "\u0e1b\u0e23\u0e31\u0e1a\u0e41\u0e15\u0e48\u0e07 {0} {1} \u0e14\u0e49\u0e27\u0e22\u0e04\u0e48\u0e32 {2} \u0e41\u0e25\u0e49\u0e27"
      },

      {"METADATA_PERMISSION_CHECK",
          "\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a MetadataPermission: \u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e40\u0e21\u0e15\u0e30\u0e14\u0e32\u0e15\u0e49\u0e32\u0e17\u0e31\u0e49\u0e07\u0e2b\u0e21\u0e14 {0} \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23 \u0e1c\u0e48\u0e32\u0e19\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a {1} \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23 \u0e44\u0e21\u0e48\u0e1c\u0e48\u0e32\u0e19\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a {2} \u0e23\u0e32\u0e22\u0e01\u0e32\u0e23"
      },

      {"USERCONTEXT_SWITCH",
          "\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e40\u0e1b\u0e47\u0e19\u0e1c\u0e39\u0e49\u0e43\u0e0a\u0e49 {0}"
      },

      {"DATASECURITY_CHECK",
          "\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e01\u0e32\u0e23\u0e23\u0e31\u0e01\u0e29\u0e32\u0e04\u0e27\u0e32\u0e21\u0e1b\u0e25\u0e2d\u0e14\u0e20\u0e31\u0e22\u0e02\u0e2d\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25: ID \u0e04\u0e33\u0e02\u0e2d {0} \u0e1c\u0e25\u0e25\u0e31\u0e1e\u0e18\u0e4c: {1}"
      },

      {"DATASECURITY_QUERY",
          "\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a\u0e01\u0e32\u0e23\u0e23\u0e31\u0e01\u0e29\u0e32\u0e04\u0e27\u0e32\u0e21\u0e1b\u0e25\u0e2d\u0e14\u0e20\u0e31\u0e22\u0e44\u0e14\u0e49\u0e23\u0e31\u0e1a {0}"
      },

      {"RUNTIME_DATA_PERMISSION_CHECK",
          "\u0e01\u0e32\u0e23\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a RuntimeDataPermission {0} \u0e1c\u0e25\u0e25\u0e31\u0e1e\u0e18\u0e4c {1}"
      },

      {"REQUEST_PROCESSOR_START",
          "RequestProcessor: \u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19\u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_PROCESSOR_STOP",
          "RequestProcessor: \u0e2b\u0e22\u0e38\u0e14\u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_PROCESSOR_CHANGE",
          "RequestProcessor: \u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e41\u0e1b\u0e25\u0e07\u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_PROCESSOR_CHANGE_THREAD_COUNT",
          "RequestProcessor: \u0e08\u0e33\u0e19\u0e27\u0e19\u0e40\u0e18\u0e23\u0e14\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e40\u0e1b\u0e47\u0e19 {0} \u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_PROCESSOR_CHANGE_STARVATION_THRESHOLD",
          "RequestProcessor: \u0e40\u0e01\u0e13\u0e11\u0e4c\u0e01\u0e32\u0e23\u0e02\u0e32\u0e14\u0e17\u0e23\u0e31\u0e1e\u0e22\u0e32\u0e01\u0e23\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e40\u0e1b\u0e47\u0e19 {0} \u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_PROCESSOR_ADD_BINDING",
          "RequestProcessor: \u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e42\u0e22\u0e07\u0e01\u0e32\u0e23\u0e21\u0e2d\u0e1a\u0e2b\u0e21\u0e32\u0e22\u0e07\u0e32\u0e19 {0} \u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_PROCESSOR_REMOVE_BINDING",
          "RequestProcessor: \u0e25\u0e1a\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e42\u0e22\u0e07\u0e02\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e21\u0e2d\u0e1a\u0e2b\u0e21\u0e32\u0e22\u0e07\u0e32\u0e19 {0} \u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_PROCESSOR_CHANGE_BINDING",
          "RequestProcessor: \u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e42\u0e2b\u0e21\u0e14\u0e01\u0e32\u0e23\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e42\u0e22\u0e07\u0e02\u0e2d\u0e07\u0e01\u0e32\u0e23\u0e21\u0e2d\u0e1a\u0e2b\u0e21\u0e32\u0e22\u0e07\u0e32\u0e19\u0e08\u0e32\u0e01 {0} \u0e40\u0e1b\u0e47\u0e19 {1} \u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_DISPATCHER_START",
          "RequestDispatcher: \u0e40\u0e23\u0e34\u0e48\u0e21\u0e15\u0e49\u0e19\u0e41\u0e25\u0e49\u0e27"
      },


      {"REQUEST_DISPATCHER_STOP",
          "RequestDispatcher: \u0e2b\u0e22\u0e38\u0e14\u0e41\u0e25\u0e49\u0e27"
      },

      {"REQUEST_DISPATCHER_CHANGE_MAX_POLL_INTERVAL",
          "RequestDispatcher: \u0e0a\u0e48\u0e27\u0e07\u0e40\u0e27\u0e25\u0e32\u0e02\u0e2d\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25\u0e2a\u0e39\u0e07\u0e2a\u0e38\u0e14\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e40\u0e1b\u0e47\u0e19 {0} \u0e41\u0e25\u0e49\u0e27"
      },

      {"ESS_CONFIG_CHANGE_DELETE",
          "propertyName \u0e04\u0e37\u0e2d {0}"
      },

      {"ESS_CONFIG_CHANGE_ADD",
          "propertyName \u0e04\u0e37\u0e2d {0} \u0e04\u0e48\u0e32\u0e04\u0e37\u0e2d {1}"
      },

      {"ESS_CONFIG_CHANGE_UPDATE",
          "propertyName \u0e04\u0e37\u0e2d {0} \u0e04\u0e48\u0e32\u0e43\u0e2b\u0e21\u0e48\u0e04\u0e37\u0e2d {1}"
      },      

      {"ESS_CONFIG_CHANGE_UNCUSTOMIZE",
          "uncustomize:propertyName \u0e04\u0e37\u0e2d {0}"
      }
      
    };

  /**
   * Looks up the pattern for resId and substitutes params into it. For example,
   * getString("TARGET_REQUEST_ID", "42") replaces {0} with 42. If a call supplies fewer values
   * than the pattern has placeholders, MessageFormat leaves the extra ones as literal text such as
   * {2}. Values beyond the last placeholder are ignored.
   */
  public static String getString(String resId, String... params) {

    // The default locale is read on every call, so a change to it affects the next lookup.
    Locale locale = Locale.getDefault();
    // getBundle sits outside any try block. A missing bundle therefore throws
    // MissingResourceException to the caller, even in the formatting path that otherwise falls
    // back to the key.
    ResourceBundle resBdl = ResourceBundle.getBundle
      (AuditMessage.class.getName(), locale);

    // This initial value is overwritten in both branches before it is returned.
    String result="";
    // A varargs call with no arguments passes an empty array, not null, so it takes the formatting
    // branch. Only an explicit null reaches this raw lookup. That lookup returns the pattern
    // unformatted and throws MissingResourceException for an unknown key.
    if(params == null)
      result = resBdl.getString(resId);
    else {
      // A null here marks failure of either the lookup or the formatting inside the try block.
      String msg=null;
      try {
        // The cast makes explicit that each string is a separate argument rather than the array
        // being one argument. Because the key lookup is inside the try block, an unknown key is
        // caught here along with any formatting error.
        msg = MessageFormat.format(resBdl.getString(resId), (Object[]) params);
      }
      catch(Exception e) {
        // The exception is discarded. The caller learns of the failure only through the key being
        // returned in place of text.
        msg = null;
      }

      // On success the formatted text is returned. Otherwise the key itself is returned, so an
      // audit entry still carries an identifier instead of failing.
      if(msg != null)
        result = msg;
      else
        result = resId;
    }

    // This value can be formatted text, the raw pattern, or the key. The explicit-null path has no
    // fallback and can throw instead.
    return result;
  }
  
  /**
   * Returns the pattern for resId with its placeholders unfilled. The bundle is fetched on each
   * call; ResourceBundle caches loaded bundles itself. Nothing is caught, so an unknown key throws
   * MissingResourceException, unlike the formatting path of getString.
   */
  public static String getMessage(String resId) {
    
    Locale locale = Locale.getDefault();
    ResourceBundle resBdl = ResourceBundle.getBundle
      (AuditMessage.class.getName(), locale);
      
    return resBdl.getString(resId);
  }
}
