package oracle.as.scheduler.runtime.jdbc;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.as.scheduler.RuntimeServiceHandle;
import oracle.as.scheduler.core.EssCoreException;

/**
 * Package private class which is used get a globally unique id.
 * 
 * The way this impl works is that it will use RAWTOHEX(sys_guid()) 
 * to query a guid from the db.
 * To make this quicker there's an option to optimize this.  
 * When optimized the guid is created by appending a counter to a base guid
 * retrieved from the db.
 * 
 * guid: base guid + "-" + counter 
 * 
 */
class RtsGuidGenerator extends RtsImplBase {

  private static final String GUID_SEPARATOR="-";
  /**
   * Nothing in this class changes this flag, so getGuid always takes the base-plus-counter path.
   */
  private boolean m_optimize=true;
  private String m_baseGuid=null;
  private int m_counter = 0;

  private static final String SELECT_SYSGUID =
    "select rawtohex(sys_guid()) from dual";
    
  /**
   * Generate a guid.  
   * 
   * Use JDBC handle-aknowledgeable getGuid interface
   */
  static String generateGuid( RuntimeServiceHandle rsh )
  throws EssCoreException {
    // Each handle's HandleInfo supplies the generator, so the base and counter belong to that
    // generator instance.
    HandleInfo hinfo = ((HandleImpl)rsh).getInfo();
    return hinfo.getGuidGenerator().getGuid(rsh);
  }
  
  RtsGuidGenerator(RtsHelper rtsHelper) {
    super( rtsHelper );
  }
  
  String getGuid( RuntimeServiceHandle rsh ) 
  throws EssCoreException{
        
    String guid=null;
    
    if( m_optimize ){
      guid=getGuidUsingBase(rsh);
    }
    else {
      guid=getSysGuid(rsh);
    }
    return guid;
  }
    
  private String getGuidUsingBase(RuntimeServiceHandle rsh) 
  throws EssCoreException {
    
    String guid=getBaseGuid(rsh);
    
    StringBuilder sb=new StringBuilder(100);
    sb.append(guid);
    sb.append(GUID_SEPARATOR);
    // Post-increment yields "<base>-0", then "<base>-1", and so on. Past 2147483647 the int wraps
    // to -2147483648, giving "<base>--2147483648".
    sb.append(Integer.toString(m_counter++));
    
    return sb.toString();
  }


  private String getBaseGuid( RuntimeServiceHandle rsh ) 
  throws EssCoreException {

    // The database is queried only on the first call. Every later guid from this instance reuses
    // the same base.
    if( null==m_baseGuid ) {
      m_baseGuid=getSysGuid(rsh);
    }
    return m_baseGuid;
  }

    
  private String getSysGuid( RuntimeServiceHandle rsh ) 
  throws EssCoreException {

    String guid=null;
    HandleImpl himpl = (HandleImpl)rsh;
    
    PreparedStatement pstmt=null;
    ResultSet rset=null;
    try {
      pstmt=himpl.createPreparedStatement(SELECT_SYSGUID);
      rset=pstmt.executeQuery();
      // The return value of next() is ignored. Selecting from dual yields a single row.
      rset.next();
      guid=rset.getString(1);
    }
    catch (SQLException sqle) {
      String exm="SQL operation failed. "+sqle.toString();
      throw new EssCoreException(exm,sqle);
    }
    finally{
      sqlCloseLogError( rset, pstmt );
    }
    return guid;
  }  // end private String getSysGuid() 
}
