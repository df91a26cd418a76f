/*
 * Stand-in for the database server (H2 in Oracle mode): rewrites, on the way in, the few
 * dialect statement forms that H2 cannot parse or reads differently.
 */
package stubs.db;

import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One statement as the store wrote it and as it goes to H2.
 */
final class DialectSql
{
  /** Name of the one-row-per-table lock table that stands in for LOCK TABLE. */
  static final String TABLE_LOCK_TABLE = "stand_in_table_lock";
  /** Label of the row id column added to single-table SELECT ... FOR UPDATE on LOB tables. */
  static final String ROWID_LABEL = "STAND_IN_ROWID";

  private static final int F = Pattern.CASE_INSENSITIVE | Pattern.DOTALL;
  private static final Pattern LOCK_TABLE = Pattern.compile(
    "\\s*LOCK\\s+TABLE\\s+(\\w+)\\s+IN\\s+EXCLUSIVE\\s+MODE\\s*(NOWAIT|WAIT\\s+\\d+)?\\s*", F);
  private static final Pattern INSERT_ALIAS = Pattern.compile(
    "^(\\s*INSERT\\s+INTO\\s+\\w+)\\s+(?!VALUES\\b|SELECT\\b)(\\w+)\\s*(?=\\()", F);
  private static final Pattern IN_COLUMN = Pattern.compile("\\bIN\\s+(\\w+\\.\\w+)", F);
  private static final Pattern NUMBERED_BIND = Pattern.compile(":\\d+\\b");
  private static final Pattern ADDED_BIND = Pattern.compile("\\+\\s*\\?\\s*\\)");
  private static final Pattern MINUTES_PER_DAY = Pattern.compile("\\?\\s*/\\s*1440\\b(?!\\.)");
  private static final Pattern POWER_OF_TWO = Pattern.compile("\\bPOWER\\s*\\(\\s*2\\s*,\\s*(\\d+)\\s*\\)", F);
  private static final Pattern INTERVAL_TEXT = Pattern.compile(
    "\\bSUBSTR\\s*\\(\\s*(\\((?:[^()]|\\([^()]*\\))*-(?:[^()]|\\([^()]*\\))*\\))\\s*,\\s*1\\s*,\\s*30\\s*\\)", F);
  private static final Pattern EXTRACT_SECOND = Pattern.compile("\\bEXTRACT\\s*\\(\\s*SECOND\\s+FROM\\s+", F);
  private static final Pattern SELECT_FOR_UPDATE = Pattern.compile(
    "^\\s*SELECT\\s+(.+?)\\s+FROM\\s+(\\w+)(?:\\s+(?!WHERE\\b)(\\w+))?\\s+WHERE\\s.+\\bFOR\\s+UPDATE\\b.*$", F);
  private static final Pattern QUOTED = Pattern.compile("'(?:[^']|'')*'");

  /** the statement as given */
  final String original;
  /** the statement as sent to H2 */
  final String sql;
  /** a LOCK TABLE turned into a query: run by execute, counts as 0 updates */
  final boolean tableLock;
  /** table whose LOB columns the result set hands out as writable locators, or null */
  final String lobTable;

  private DialectSql(String original, String sql, boolean tableLock, String lobTable)
  {
    this.original = original;
    this.sql = sql;
    this.tableLock = tableLock;
    this.lobTable = lobTable;
  }

  /**
   * @param sql       statement text in the store's dialect
   * @param lobTables upper-case names of the tables that have LOB columns
   */
  static DialectSql rewrite(String sql, Set<String> lobTables)
  {
    if (sql == null)
      return new DialectSql(null, null, false, null);

    Matcher lock = LOCK_TABLE.matcher(sql);
    if (lock.matches())
    {
      String wait = lock.group(2) == null ? "" : " " + lock.group(2).toUpperCase(Locale.ROOT);
      String text = "SELECT table_name FROM " + TABLE_LOCK_TABLE + " WHERE table_name = '"
        + lock.group(1).toUpperCase(Locale.ROOT) + "' FOR UPDATE" + wait;
      return new DialectSql(sql, text, true, null);
    }

    String text = sql;
    Matcher ins = INSERT_ALIAS.matcher(text);
    if (ins.find())
    {
      String alias = ins.group(2);
      text = ins.replaceFirst("$1 ");
      text = outsideQuotes(text, s -> s.replaceAll("(?i)\\b" + alias + "\\.", ""));
    }
    text = outsideQuotes(text, s -> {
      s = IN_COLUMN.matcher(s).replaceAll("IN ($1)");
      s = NUMBERED_BIND.matcher(s).replaceAll("?");
      s = MINUTES_PER_DAY.matcher(s).replaceAll("?/1440.0");
      s = ADDED_BIND.matcher(s).replaceAll("+ CAST(? AS NUMBER))");
      s = INTERVAL_TEXT.matcher(s).replaceAll("SUBSTR(DIALECT_INTERVAL_TEXT($1),1,30)");
      s = EXTRACT_SECOND.matcher(s).replaceAll("DIALECT_SECOND(");
      Matcher p = POWER_OF_TWO.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (p.find())
        p.appendReplacement(sb, Long.toString(1L << Integer.parseInt(p.group(1))));
      p.appendTail(sb);
      return sb.toString();
    });

    String lobTable = null;
    Matcher fu = SELECT_FOR_UPDATE.matcher(text);
    if (fu.matches() && lobTables.contains(fu.group(2).toUpperCase(Locale.ROOT))
        && !fu.group(1).toUpperCase(Locale.ROOT).contains(" FROM "))
    {
      lobTable = fu.group(2);
      String qualifier = fu.group(3) != null ? fu.group(3) : fu.group(2);
      text = text.substring(0, fu.end(1)) + ", " + qualifier + "._ROWID_ AS " + ROWID_LABEL
        + text.substring(fu.end(1));
    }
    return new DialectSql(sql, text, false, lobTable);
  }

  /** Applies the edit to the parts of the text outside quoted literals. */
  private static String outsideQuotes(String text, Function<String, String> edit)
  {
    StringBuilder sb = new StringBuilder(text.length() + 16);
    Matcher q = QUOTED.matcher(text);
    int at = 0;
    while (q.find())
    {
      sb.append(edit.apply(text.substring(at, q.start()))).append(q.group());
      at = q.end();
    }
    return sb.append(edit.apply(text.substring(at))).toString();
  }
}
