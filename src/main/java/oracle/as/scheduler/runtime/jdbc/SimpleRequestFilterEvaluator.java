package oracle.as.scheduler.runtime.jdbc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.as.scheduler.ProcessPhase;
import oracle.as.scheduler.RequestType;
import oracle.as.scheduler.State;
import oracle.as.scheduler.runtime.SimpleRequestFilter;
import oracle.as.scheduler.runtime.jdbc.sql.SqlBindList;
import oracle.as.scheduler.runtime.jdbc.sql.SqlUtil;

/**
 * Turns a {@link SimpleRequestFilter} into SQL over request_history (under an alias): each
 * criterion of the filter becomes one condition, and the conditions are ANDed. A criterion
 * either includes the given values (<code>=</code> / <code>IN</code>) or excludes them
 * (<code>!=</code> / <code>NOT IN</code>). Every value is a bind parameter.
 * <p>
 * Use: {@link #evaluate}, then {@link #addFromClauses} if {@link #hasFromClause()}, then
 * {@link #addWhereConditions}; the bind values are added in the order of their placeholders.
 */
class SimpleRequestFilterEvaluator
{
  /** A piece of SQL text and its bind values. */
  private static class Clause
  {
    final String m_sql;
    final List<Object> m_binds;

    Clause(String sql, List<Object> binds)
    {
      m_sql = sql;
      m_binds = binds;
    }
  }

  private final List<Clause> m_fromClauses = new ArrayList<Clause>();
  private final List<Clause> m_whereConditions = new ArrayList<Clause>();

  SimpleRequestFilterEvaluator()
  {
  }

  /**
   * Builds the conditions of the filter, with the columns qualified by <code>alias</code>
   * (none if null). A null filter, or one without criteria, matches every row.
   */
  void evaluate(SimpleRequestFilter filter, String alias)
  {
    m_fromClauses.clear();
    m_whereConditions.clear();
    if (null == filter)
    {
      return;
    }

    if (null != filter.getParentId())
    {
      List<Object> binds = new ArrayList<Object>(1);
      binds.add(filter.getParentId());
      m_whereConditions.add(new Clause(
        SqlUtil.alias(alias, TableInfo.RequestHistoryField.ParentId.dbField()) +
        (filter.isParentIdIncluded() ? SqlUtil.FS_EQUALS_PARAMINDICATOR
                                     : SqlUtil.FS_NOTEQUALS_PARAMINDICATOR),
        binds));
    }

    List<Object> values = new ArrayList<Object>();
    if (null != filter.getRequestTypes())
    {
      values.clear();
      for (RequestType t : filter.getRequestTypes())
      {
        values.add(Integer.valueOf(t.value()));
      }
      addInCondition(alias, TableInfo.RequestHistoryField.RequestType, values,
                     filter.isRequestTypeIncluded());
    }
    if (null != filter.getStates())
    {
      values.clear();
      for (State s : filter.getStates())
      {
        values.add(Integer.valueOf(s.value()));
      }
      addInCondition(alias, TableInfo.RequestHistoryField.State, values,
                     filter.isStateIncluded());
    }
    if (null != filter.getProcessPhases())
    {
      values.clear();
      for (ProcessPhase p : filter.getProcessPhases())
      {
        values.add(Integer.valueOf(p.value()));
      }
      addInCondition(alias, TableInfo.RequestHistoryField.ProcessPhase, values,
                     filter.isProcessPhaseIncluded());
    }
  }

  /**
   * <code>col IN (?, ...)</code> or <code>col NOT IN (...)</code>; with no values, include
   * matches nothing and exclude matches everything.
   */
  private void addInCondition(String alias, TableInfo.RequestHistoryField field,
                              Collection<Object> values, boolean include)
  {
    String column = SqlUtil.alias(alias, field.dbField());
    List<Object> binds = new ArrayList<Object>(values);
    if (binds.isEmpty())
    {
      m_whereConditions.add(new Clause(include ? "(1 = 0)" : "(1 = 1)", binds));
      return;
    }
    StringBuilder sb = new StringBuilder(40);
    if (1 == binds.size())
    {
      sb.append(column).append(include ? SqlUtil.FS_EQUALS_PARAMINDICATOR
                                       : SqlUtil.FS_NOTEQUALS_PARAMINDICATOR);
    }
    else
    {
      sb.append(column).append(include ? SqlUtil.FS_IN : SqlUtil.FS_NOT_IN).append('(');
      for (int i = 0; i < binds.size(); i++)
      {
        sb.append((i == 0) ? "?" : ", ?");
      }
      sb.append(')');
    }
    m_whereConditions.add(new Clause(sb.toString(), binds));
  }

  /** True when the conditions need tables besides request_history. */
  boolean hasFromClause()
  {
    return !m_fromClauses.isEmpty();
  }

  /** Appends the extra tables, comma-separated, and their bind values. */
  void addFromClauses(StringBuilder sb, SqlBindList bindList)
  {
    appendClauses(sb, bindList, m_fromClauses, SqlUtil.FS_COMMA_SPACE, "", false);
  }

  /** Appends the conditions, ANDed (a condition true for every row if there are none). */
  void addWhereConditions(StringBuilder sb, SqlBindList bindList)
  {
    appendClauses(sb, bindList, m_whereConditions, SqlUtil.FS_AND, "(1 = 1)", true);
  }

  private static void appendClauses(StringBuilder sb, SqlBindList bindList, List<Clause> clauses,
                                    String separator, String whenEmpty,
                                    boolean parenthesize)
  {
    if (clauses.isEmpty())
    {
      sb.append(whenEmpty);
      return;
    }
    for (int i = 0; i < clauses.size(); i++)
    {
      Clause c = clauses.get(i);
      if (i > 0)
      {
        sb.append(separator);
      }
      if (parenthesize)
      {
        sb.append('(').append(c.m_sql).append(')');
      }
      else
      {
        sb.append(c.m_sql);
      }
      for (Object v : c.m_binds)
      {
        if (v instanceof Long)
        {
          bindList.addLong((Long)v);
        }
        else
        {
          bindList.addInteger((Integer)v);
        }
      }
    }
  }
}
