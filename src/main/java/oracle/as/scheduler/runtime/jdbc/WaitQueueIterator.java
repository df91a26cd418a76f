package oracle.as.scheduler.runtime.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Iterator;

import oracle.as.scheduler.localization.EssMessages;
import oracle.as.scheduler.runtime.WaitQueueElement;

/**
 * An Iterator over elements of the wait queue.
 * each Element in the DB has a Calendar, this is the JDBC Connection Calendar.
 *
 */
public class WaitQueueIterator implements Iterator<WaitQueueElement>
{
    private ResultSet     m_resultSet   = null;
    private Calendar      m_refCalendar = null; 

    
    /**
     * A null result set or calendar fails here with NullPointerException rather than on first use.
     * The cursor must sit before the first row, and this iterator never closes the result set.
     */
    WaitQueueIterator(
        final ResultSet resultSet,
        final Calendar  refCalendar
       )
    {
      // constructor assumes that the resultset has not been 'next()' yet, and the next value is the first row.
      if (null == resultSet)
        {
         throw new NullPointerException();
        }
      if (null == refCalendar)
        {
            throw new NullPointerException();
        }
      m_resultSet = resultSet;
      m_refCalendar = refCalendar; 
    }
    

    @Override
    public boolean hasNext()
    {
      boolean bMoreElements = false;
      try
        {
            // This peeks by advancing and stepping back, so the result set must be scrollable. If
            // previous() throws, the SQLException is logged and reported as no more elements.
            if (m_resultSet.next())
              {
               // calling previous() isn't 100.0 guaranteed to work on a resultset
                m_resultSet.previous();
                bMoreElements = true;
              }
        }
      catch (SQLException sqlEx)
        {
         essMessages().warningDbResultSetErr(sqlEx);
        }
        return bMoreElements;
    }
    
    @Override
    public WaitQueueElement next()
    {
      WaitQueueElement element = null;
      try
        {
            // This returns null, not NoSuchElementException, when no row remains or the read
            // fails.
            if (m_resultSet.next())
              {
               element = RtsWaitQueue.extractWaitQueueElement(m_resultSet,m_refCalendar);
              }
        }
      catch (SQLException  sqlEx)
      {
         essMessages().warningDbResultSetErr(sqlEx);
      }

     return element;
    }

    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    
    protected EssMessages essMessages()
    {
        return EssMessages.getInstance();
    }

}
