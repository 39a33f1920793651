/*
 * Wraps one JDBC connection to a MySQL, SQL Server or MariaDB database for an access-control
 * server. It keeps request, queue and result tables for terminals, reads employee, door, reader
 * and time-zone rows, and turns them into per-card byte records and files closed by an XOR
 * checksum. Public data methods go through a set of SQLexecute* channels, each bound to its own
 * scroll-insensitive Statement made in ConnectDatabase; a channel runs the SQL once and, after a
 * failure with vendor error code 0, reconnects and runs it once more. Calls that pass values go
 * through prepare, which binds them to ? placeholders on a fresh PreparedStatement. Most data
 * methods do nothing until ConnectDatabase has set dbConn, and most public methods synchronize on
 * the instance, so one caller at a time uses the shared connection and statements.
 */
package server.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import server.file.FileIOManager;
import server.obj.DBResultObj;
import server.obj.EmailConfig;
import server.obj.EmployeeInfo;
import server.obj.EventActionInfo;
import server.obj.FormatFileID;
import server.util.LabelUtil;
import server.util.StringUtil;

/**
 * Methods that return a ResultSet hand the caller an open cursor to close; the other query methods
 * close their own results and report SQL failures as null, false, an empty string or 0 instead of
 * letting SQLException out to the caller.
 */
public class DBManager {
	/**
	 * Connection settings read by ConnectDatabase, dropTableAndView and
	 * create_proc_auto_idtables_result; getDbBaseType "0" selects MySQL, "1" SQL Server and any
	 * other value MariaDB when connecting.
	 */
	private DBParameter dbParam = null;
	private Connection dbConn = null;
	/**
	 * One statement per channel, because JDBC closes a statement's open ResultSet when that
	 * statement executes again; a loop reading rows from one channel can therefore call methods
	 * that query through another channel without losing its cursor.
	 */
	private Statement stmCreate = null;
	private Statement stmInsert = null;
	private Statement stmUpdate = null;
	private Statement stmSelect = null;
	private Statement stmSearch = null;
	private Statement stmFindData = null;
	private Statement stmRequest = null;
	private Statement stmQProcess = null;
	private Statement stmTrans = null;
	private Statement stmTransEv = null;
	private Statement stmTransEvent = null;
	private Statement stmTmp = null;
	/**
	 * Used only for connect and disconnect errors; the query methods print their progress to
	 * standard output instead.
	 */
	private Logger log = null;
	/**
	 * Last driver message from a failed connect or disconnect; a successful ConnectDatabase resets
	 * it to an empty string.
	 */
	private String resultMsg = null;
	/**
	 * True only from a complete ConnectDatabase until DisconnectDatabase or a failure with error
	 * code 0; the SQLexecute* channels read it to decide whether to reconnect before running their
	 * SQL.
	 */
	private boolean dbConnState = false;
	
	/**
	 * Opens nothing; the caller must call ConnectDatabase before the data methods, which check
	 * dbConn for null first.
	 */
	public DBManager(DBParameter dbParam){
		this.dbParam = dbParam;
		this.log = LogManager.getLogger(getClass().getName());
	}
	
	/**
	 * Returns true only when the driver loads, the connection opens and all twelve statements
	 * exist; on a ClassNotFoundException or SQLException everything is torn down again and the
	 * message is kept in resultMsg.
	 */
	public synchronized boolean ConnectDatabase(){
		 boolean result = false;
		 String dbClassName = "";
		 String dbConnectionURL = "";
		 
		 // Dropping any earlier connection first means a reconnect from a channel never leaves old
		 // statements alive beside the new ones, and every ResultSet handed out before this call
		 // is closed with them.
		 DisconnectDatabase();
		 
		 if(dbParam.getDbBaseType().equals("0")){
			 dbClassName = "com.mysql.jdbc.Driver";
			 dbConnectionURL = "jdbc:mysql://" + dbParam.getDbHost() + "/" + dbParam.getDbName() + "?useUnicode=true&CharacterEncoding=TIS620&autoReconnect=true";
		 }else if(dbParam.getDbBaseType().equals("1")){
			 dbClassName = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
			 dbConnectionURL = "jdbc:sqlserver://" + dbParam.getDbHost() + ";" + "DatabaseName=" + dbParam.getDbName();
		 }else{
			 // Any base type other than "0" or "1", an empty one included, takes this branch.
			 dbClassName = "org.mariadb.jdbc.Driver";
			 dbConnectionURL = "jdbc:mariadb://" + dbParam.getDbHost() + "/" + dbParam.getDbName();
		 }
		 
		 try {
			try {
				// Loading the driver class by name makes it register with DriverManager, which
				// then picks it for the matching URL prefix.
				Class.forName(dbClassName).newInstance();
				dbConn = DriverManager.getConnection(dbConnectionURL,
												   dbParam.getDbUser(),
												   dbParam.getDbPassword());
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// Scroll-insensitive, read-only results let callers jump with last(), getRow(),
			// beforeFirst() and previous(), as getTAFFToQProcess, getTAFFConnection and
			// getDataIDFile do to count rows or look ahead.
			stmCreate = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmInsert = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmUpdate = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmSelect = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmSearch = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmFindData = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmRequest = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmQProcess = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmTrans = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmTransEv = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmTransEvent = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			stmTmp = dbConn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// The state flag turns true only after the last statement is created, so a half-built
			// connection never counts as connected.
			dbConnState = true;
			result = true;
			resultMsg = "";
		} catch (ClassNotFoundException e) {
			// DisconnectDatabase runs before resultMsg is set, so the connect failure's message,
			// not one from the cleanup, is what stays in resultMsg.
			DisconnectDatabase();
			resultMsg = e.getMessage();
			log.error("Connect Database :: " + resultMsg);
		} catch (SQLException sqle) {
			DisconnectDatabase();
			resultMsg = sqle.getMessage();
			log.error("Connect Database :: " + resultMsg);
		}
		return result; 
	}

	/**
	 * Closes the connection and then each statement, nulling each field; returns true when no
	 * close throws, and on an SQLException the remaining fields keep their values, dbConnState is
	 * left as it was and resultMsg holds the message.
	 */
	public synchronized boolean DisconnectDatabase(){
		 boolean result = false;
		 try {
            // Closing the connection first releases its statements as well; the later close calls
            // on those statements are then no-ops under JDBC, which ignores close on an already
            // closed statement.
            if(dbConn!=null){
        	    dbConn.close();
        	    dbConn = null;
            }
            if(stmCreate!=null){
        	    stmCreate.close();
        	    stmCreate = null;
            }
            if(stmInsert!=null){
        	    stmInsert.close();
        	    stmInsert = null;
            }
            if(stmUpdate!=null){
        	    stmUpdate.close();
        	    stmUpdate = null;
            }
            if(stmSelect!=null){
        	    stmSelect.close();
        	    stmSelect = null;
            }
            if(stmSearch!=null){
        	    stmSearch.close();
        	    stmSearch = null;
            }
            if(stmFindData!=null){
        	    stmFindData.close();
        	    stmFindData = null;
            }
            if(stmRequest!=null){
        	    stmRequest.close();
        	    stmRequest = null;
            }
            if(stmQProcess!=null){
        	    stmQProcess.close();
        	    stmQProcess = null;
            }
            if(stmTrans!=null){
        	    stmTrans.close();
        	    stmTrans = null;
            }
            if(stmTransEv!=null){
        	    stmTransEv.close();
        	    stmTransEv = null;
            }
            if(stmTransEvent!=null){
        	    stmTransEvent.close();
        	    stmTransEvent = null;
            }
            if(stmTmp!=null){
        	    stmTmp.close();
        	    stmTmp = null;
            }   
            // Cleared so the next SQLexecute* call reconnects before it runs its SQL.
            dbConnState = false;
            result = true;
         } catch (SQLException e) {
        	resultMsg = e.getMessage(); 
        	log.error("Connect Database :: " + resultMsg);
        	e.printStackTrace();
         }
		 return result; 
	}

	// Error code 0 marks a lost connection; the statement is then retried once after reconnecting.
	public synchronized boolean SQLexecuteCreate(String desc, String sqlStr){
		 boolean result = false;
		 // The first attempt runs only on a live connection; a failure with any nonzero vendor
		 // code leaves the state true, so there is no retry and the method returns false.
		 if(dbConnState == true){
			try {
				stmCreate.executeUpdate(sqlStr);
				result = true;
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 // Reached both when the connection was already marked lost on entry and when the first
		 // attempt just marked it lost, so a lost connection is reopened before any further SQL
		 // runs.
		 if(dbConnState==false){
			 // A reconnect rebuilds every statement, so result sets earlier returned by any
			 // channel are closed by it; a second code-0 failure marks the connection lost again
			 // for the next call.
			 if(ConnectDatabase()){
				 try {
					stmCreate.executeUpdate(sqlStr);
					result = true;
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
	            	e.printStackTrace();
				}
			 }
		 }
		 return result;
	}

	/**
	 * Same one-retry flow as SQLexecuteCreate on the insert statement; a failed insert such as one
	 * hitting an existing key returns false without retry, and callers like
	 * insert_proc_auto_idtables_result and getTAFFToQProcess use that false to fall back to an
	 * update.
	 */
	public synchronized boolean SQLexecuteInsert(String desc, String sqlStr, Object... params){
		 boolean result = false;
		 if(dbConnState == true){
			try {
				executeUpdate(stmInsert, sqlStr, params);
				result = true;
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					executeUpdate(stmInsert, sqlStr, params);
					result = true;
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
	            	e.printStackTrace();
				}
			 }
		 }
		 return result;
	}
	
	/**
	 * Runs UPDATE, DELETE and the DROP built by dropTableAndView; values in params are bound to
	 * the ? of the text in order.
	 */
	public synchronized boolean SQLexecuteUpdate(String desc, String sqlStr, Object... params){
		 boolean result = false;
		 if(dbConnState == true){
			try {
				executeUpdate(stmUpdate, sqlStr, params);
				result = true;
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					executeUpdate(stmUpdate, sqlStr, params);
					result = true;
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}

	/**
	 * Plain-text variant with no bound values, on its own statement so it does not disturb the
	 * other channels.
	 */
	public synchronized boolean SQLexecuteTransaction(String desc, String sqlStr){
		 boolean result = false;
		 if(dbConnState == true){
			try {
				stmTrans.executeUpdate(sqlStr);
				result = true;
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					stmTrans.executeUpdate(sqlStr);
					result = true;
				 } catch (SQLException e) {
				    if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}
	
	/**
	 * Same plain-text, one-retry flow as SQLexecuteTransaction, on its own statement.
	 */
	public synchronized boolean SQLexecuteTransEv(String desc, String sqlStr){
		 boolean result = false;
		 if(dbConnState == true){
			try {
				stmTransEv.executeUpdate(sqlStr);
				result = true;
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					stmTransEv.executeUpdate(sqlStr);
					result = true;
				 } catch (SQLException e) {
				    if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}

	/**
	 * Same plain-text, one-retry flow again, on a third statement of its own.
	 */
	public synchronized boolean SQLexecuteTransEvent(String desc, String sqlStr){
		 boolean result = false;
		 if(dbConnState == true){
			try {
				stmTransEvent.executeUpdate(sqlStr);
				result = true;
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					stmTransEvent.executeUpdate(sqlStr);
					result = true;
				 } catch (SQLException e) {
				    if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}

		// A non-duplicate failure of "insertToTmpTransaction" also forces a reconnect and retry.
		public synchronized boolean SQLexecuteTmp(String desc, String sqlStr){
			 // Holds the lower-cased driver message, so "Duplicate" matches the "duplicate" check
			 // in any letter case.
			 boolean result = false;
			 String errMsg;
			 if(dbConnState == true){
				try {
					stmTmp.executeUpdate(sqlStr);
					result = true;
	            } catch (SQLException e) {
	            	errMsg = e.getMessage().toLowerCase();
	            	// For every other desc, and for duplicate errors under
	            	// "insertToTmpTransaction", only vendor code 0 marks the connection lost and
	            	// brings the retry.
	            	if((errMsg.indexOf("duplicate")<0) && (desc.equals("insertToTmpTransaction") ) ){
	            		dbConnState = false;
	            	}else{
	            		if(e.getErrorCode()==0) dbConnState = false;
	            	}
	            }
			 }
			 if(dbConnState==false){
				 if(ConnectDatabase()){
					 try {
						stmTmp.executeUpdate(sqlStr);
						result = true;
					 } catch (SQLException e) {
						if(e.getErrorCode()==0) dbConnState = false;
		            	e.printStackTrace();
					}
				 }
			 }
			 return result;
		}

	/**
	 * Returns an open ResultSet or null when both attempts fail; the caller closes it, and without
	 * bound values it stays readable only until the next query on stmSelect or a reconnect.
	 */
	public synchronized ResultSet SQLexecuteSelect(String desc, String sqlStr, Object... params){
		 ResultSet result = null; 
		 if(dbConnState == true){
			try {
				 result = executeQuery(stmSelect, sqlStr, params);
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					 result = executeQuery(stmSelect, sqlStr, params);
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}
    
	/**
	 * Same flow on stmSearch, which lets dayOfHoliday and the find* lookups query while a cursor
	 * from another channel is being read.
	 */
	public synchronized ResultSet SQLexecuteSearch(String desc, String sqlStr, Object... params){
		 ResultSet result = null;
		 if(dbConnState == true){
			try {
				 result = executeQuery(stmSearch, sqlStr, params);
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					 result = executeQuery(stmSearch, sqlStr, params);
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}
	
	/**
	 * Same flow on stmFindData, the channel of isTimeZonePass, updateEmpLevel and the info
	 * lookups.
	 */
	public synchronized ResultSet SQLexecuteFindData(String desc, String sqlStr, Object... params){
		 ResultSet result = null;
		 if(dbConnState == true){
			try {
				 result = executeQuery(stmFindData, sqlStr, params);
           } catch (SQLException e) {
           	if(e.getErrorCode()==0) dbConnState = false;
           }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					 result = executeQuery(stmFindData, sqlStr, params);
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}
	
	/**
	 * Same flow on stmRequest; getRequestIDInfo keeps its cursor here while isTimeZonePass, called
	 * inside its loop, queries on the Search and FindData channels.
	 */
	public synchronized ResultSet SQLexecuteRequest(String desc, String sqlStr, Object... params){
		 ResultSet result = null;
		 if(dbConnState == true){
			try {
				 result = executeQuery(stmRequest, sqlStr, params);
            } catch (SQLException e) {
            	if(e.getErrorCode()==0) dbConnState = false;
            }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					 result = executeQuery(stmRequest, sqlStr, params);
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}
	
	/**
	 * Same flow on stmQProcess; the queue methods read door rows here while inserting into
	 * dbqprocess through the insert channel inside the same loop.
	 */
	public synchronized ResultSet SQLexecuteQProcess(String desc, String sqlStr, Object... params){
		 ResultSet result = null;
		 if(dbConnState == true){
			try {
				 result = executeQuery(stmQProcess, sqlStr, params);
           } catch (SQLException e) {
           	if(e.getErrorCode()==0) dbConnState = false;
           }
		 }
		 if(dbConnState==false){
			 if(ConnectDatabase()){
				 try {
					 result = executeQuery(stmQProcess, sqlStr, params);
				 } catch (SQLException e) {
					if(e.getErrorCode()==0) dbConnState = false;
					e.printStackTrace();
				}
			 }
		 }
		 return result;
	}
	
	// SQL without values runs on the channel's statement; values are bound to the ? of a prepared one.
	private int executeUpdate(Statement stm, String sqlStr, Object[] params) throws SQLException {
		 // A call with no values arrives as an empty array, not null, and runs on the channel's
		 // shared statement; the return is the driver's row count, which the callers ignore.
		 if(params.length == 0) return stm.executeUpdate(sqlStr);
		 PreparedStatement pstm = prepare(sqlStr, params);
		 // The finally closes the prepared statement even when executeUpdate throws, and the
		 // SQLException still reaches the channel's catch for the code-0 check.
		 try {
			 return pstm.executeUpdate();
		 } finally {
			 pstm.close();
		 }
	}
	
	// The prepared statement closes with its result set.
	private ResultSet executeQuery(Statement stm, String sqlStr, Object[] params) throws SQLException {
		 if(params.length == 0) return stm.executeQuery(sqlStr);
		 PreparedStatement pstm = prepare(sqlStr, params);
		 // Nothing else keeps a reference to the prepared statement, so it is freed when the
		 // caller closes the returned ResultSet.
		 pstm.closeOnCompletion();
		 return pstm.executeQuery();
	}
	
	private PreparedStatement prepare(String sqlStr, Object[] params) throws SQLException {
		 PreparedStatement pstm = dbConn.prepareStatement(sqlStr, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		 for(int i=0; i<params.length; i++){
			 // JDBC numbers placeholders from 1, so params[0] fills the first ? of the text;
			 // setObject takes the SQL type from each value's Java type.
			 pstm.setObject(i + 1, params[i]);
		 }
		 return pstm;
	}
	
	/**
	 * Drops a table when TableType is "0" and a view otherwise; the name goes into the SQL text
	 * because a ? cannot stand for a table or view name.
	 */
	public synchronized boolean dropTableAndView(String TableName, String TableType){
		 boolean result = false;
		 if(dbConn != null){
			 String sqlStr = "";
			 
			 // Only base type "0" gets DROP ... IF EXISTS; every other base type, MariaDB
			 // included, gets the OBJECT_ID form, with 'U' checking for a table and 'V' for a
			 // view.
			 if(dbParam.getDbBaseType().equals("0")){
				if(TableType.equals("0")){
					 sqlStr = "DROP TABLE IF EXISTS " + TableName;
				}else{
					 sqlStr = "DROP VIEW IF EXISTS " + TableName;
				}
			 }else{
				if(TableType.equals("0")){
				    sqlStr = "IF OBJECT_ID('" + TableName 
				    + "','U') IS NOT NULL DROP TABLE " + TableName;
				}else{
					sqlStr = "IF OBJECT_ID('" + TableName 
				    + "','V') IS NOT NULL DROP VIEW " + TableName;
				}
			 }
			 // No values are bound, so the text runs on stmUpdate itself.
			 result = SQLexecuteUpdate("dropTableAndView", sqlStr);
		 }
		 return result;
	}
	
	/**
	 * Binds the five getters in the order of the column list; the full SQL and the outcome are
	 * printed with a millisecond timestamp.
	 */
	public synchronized boolean insertRequestToDbResult(DBResultObj obj){
		 boolean result = false;
		 if(dbConn != null){
			 String sqlStr = "insert into dbresult (running_code, ip_address, act_request, act_response, data_request) values(?, ?, ?, ?, ?)";
			 result = SQLexecuteInsert("insertRequestToDbResult", sqlStr, obj.getRunning_code(), obj.getIp_address(), obj.getAct_request(), obj.getAct_response(), obj.getData_request());
			 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " InsertRequestToDbResult = " + sqlStr + " result = " + result);
		 }
		 return result;
	}
	
	public synchronized boolean updateRequestToDbResult(String running_code, String ip_address, String act_request, String data_request){
		 boolean result = false;
		 if(dbConn != null){
			 String sqlStr = "update dbresult set act_request = ?, data_request = ? where (running_code = ?) and " +
					 		 "(ip_address = ?)";
			 // Values follow the ? order: the two new values first, then running_code and
			 // ip_address for the WHERE clause.
			 result = SQLexecuteUpdate("updateRequestToDbResult", sqlStr, act_request, data_request, running_code, ip_address);
			 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " UpdateRequestToDbResult = " + sqlStr + " result = " + result);
		 }
		 return result;
	}
	
	/**
	 * Same shape as updateRequestToDbResult but writes the response columns for the row of that
	 * running code and address.
	 */
	public synchronized boolean updateResponseToDbResult(String running_code, String ip_address, String act_response, String data_response){
		 boolean result = false;
		 if(dbConn != null){
			 String sqlStr = "update dbresult set act_response = ?, data_response = ? where (running_code = ?) and " +
				 		     "(ip_address = ?)";
			 result = SQLexecuteUpdate("updateResponseToDbResult", sqlStr, act_response, data_response, running_code, ip_address);
			 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " UpdateResponseToDbResult = " + sqlStr + " result = " + result);
		 }
		 return result;
	}
	
	/**
	 * A blank ip_address after trimming deletes every row of the running code; checkProcessResult
	 * passes "" for exactly that.
	 */
	public synchronized boolean deleteResponseToDbResult(String running_code, String ip_address){
		 boolean result = false;
		 if(dbConn != null){
			 String sqlStr = "delete from dbresult where (running_code = ?)";
			 Object[] params = {running_code};
			 // With an address the clause and the value array grow together, keeping the count of
			 // ? equal to the values bound.
			 if(!ip_address.trim().equals("")){
				 sqlStr = sqlStr + " and (ip_address = ?)";
				 params = new Object[]{running_code, ip_address};
			 }
			 result = SQLexecuteUpdate("deleteResponseToDbResult", sqlStr, params);
			 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " deleteResponseToDbResult = " + sqlStr + " result = " + result);
		 }
		 return result;
	}
	
	/**
	 * Reads every row of the running code whose response is not "W", marks a result row for each
	 * one whose response is "1", then, when at least one row was read, deletes all rows of the
	 * running code and returns that delete's outcome; with no rows it returns false.
	 */
	public synchronized boolean checkProcessResult(String running_code, String duty){
		 boolean result = false;
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select * from dbresult where (running_code = ?) and " +
				 		         "(UPPER(act_response) <> 'W')" +
				 		         "order by ip_address";
				 // The cursor lives on the select channel while the updates inside the loop go
				 // through prepared statements, so iteration continues undisturbed unless a
				 // reconnect happens.
				 ResultSet rsConfig = SQLexecuteSelect("checkProcessResult", sqlStr, running_code);
				 if(rsConfig == null) return result;
				 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " checkProcessResult = " + sqlStr);
				 int rec = 0;
				 while(rsConfig.next()){
					rec ++;
					if(rsConfig.getString("act_response").trim().equals("1")){
						 // The request action is stored as the command and the response "1" as the
						 // status, so getLastTimeProcess then reads datetime_end for that address,
						 // command and duty.
						 result = update_proc_auto_idtables_result(rsConfig.getString("ip_address").trim(), rsConfig.getString("act_request").trim(), duty, rsConfig.getString("act_response").trim());  
					} 
				 }
				 rsConfig.close();
				 // rec counts every row read, not just responses of "1", so any finished response
				 // clears the running code.
				 if(rec != 0){
					 result = deleteResponseToDbResult(running_code, "");
				 }
			} catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * The composite primary key on address, command and duty makes a second insert of the same
	 * triple fail, which insert_proc_auto_idtables_result turns into an update.
	 */
	public synchronized boolean create_proc_auto_idtables_result(){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String sqlStr = "create table proc_auto_idtables_result (ip_address varchar(15) NOT NULL, " +
			 		         "command varchar(2) NOT NULL, " +
			 		         "duty varchar(1) NOT NULL, " +
			 		         "datetime_start varchar(19) DEFAULT '', " +
			 		         "datetime_end varchar(19) DEFAULT '', " +
			 		         "status varchar(1) DEFAULT '0', " +
			 		         "PRIMARY KEY (ip_address,command,duty)) ";
			 
			 // Only MySQL gets the engine and charset suffix; other databases take the plain
			 // CREATE TABLE.
			 if(dbParam.getDbBaseType().equals("0")){
				  sqlStr = sqlStr + "ENGINE=MyISAM DEFAULT CHARSET=tis620 ROW_FORMAT=DYNAMIC";
			 }
			 result = SQLexecuteCreate("createDatabase ", sqlStr);
		 }
		 return result;
	}
	
	/**
	 * Acts as an upsert: the insert runs first and any failed insert, not only a duplicate key,
	 * leads to an update of the same key, whose result is returned.
	 */
	public synchronized boolean insert_proc_auto_idtables_result(String ip_address, String command, String duty, String datetime_start, String datetime_end, String status){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String sqlStr = "insert into proc_auto_idtables_result (ip_address, command, duty, datetime_start, datetime_end, status) values(?, ?, ?, ?, ?, ?)" ;
			 result = SQLexecuteInsert("insert_proc_auto_idtables_result", sqlStr, ip_address, command, duty, datetime_start, datetime_end, status);
			 
			 if(!result){
				 sqlStr = "update proc_auto_idtables_result set datetime_start = ?, datetime_end = ?, status = ? where (ip_address = ?) and " +
						  "(command = ?) and " +
						  "(duty = ?)";
				 result = SQLexecuteUpdate("update_proc_auto_idtables_result", sqlStr, datetime_start, datetime_end, status, ip_address, command, duty);
				 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " update_proc_auto_idtables_result = " + sqlStr + " result = " + result);
			 }
		 }
		 return result;
	}
	
	/**
	 * Changes only status, leaving both times, for one address, command and duty.
	 */
	public synchronized boolean update_proc_auto_idtables_result(String ip_address, String command, String duty, String status){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String sqlStr = "update proc_auto_idtables_result set status = ? where (ip_address = ?) and " +
					   		 "(command = ?) and " +
					   		 "(duty = ?)";
			 result = SQLexecuteUpdate("update_proc_auto_idtables_result", sqlStr, status, ip_address, command, duty);
			 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " update_proc_auto_idtables_result = " + sqlStr + " result = " + result);
		 }
		 return result;
	}
	
	/**
	 * The key allows at most one row; status "0" returns datetime_start and any other status
	 * returns datetime_end, and no row or an SQL error gives null. Example: status "0", start S,
	 * end E returns S.
	 */
	public synchronized String getLastTimeProcess(String ip_address, String command, String duty){
		 String result = null;
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select * from proc_auto_idtables_result where (ip_address = ?) and " +
				 		         "(command = ?) and " +
				 		         "(duty = ?) " +
				 		         "order by ip_address";
				 ResultSet rsConfig = SQLexecuteSelect("GetLastTimeProcess", sqlStr, ip_address, command, duty);
				 if(rsConfig == null) return result;
				 while(rsConfig.next()){
					 if(rsConfig.getString("status").trim().equals("0")){
						 result = rsConfig.getString("datetime_start").trim();
					 }else{
						 result = rsConfig.getString("datetime_end").trim();
					 }
				 }
				 rsConfig.close();
				 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " GetLastTimeProcess = " + sqlStr + " = result = " + result);
			} catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Groups every row of the duty into one, taking the earliest start and earliest end over all
	 * addresses and commands; status is not aggregated, so which row it comes from is left to the
	 * database.
	 */
	public synchronized String getLastTimeProcess(String duty){
		 String result = null;
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select status, min(datetime_start) as datetime_start, min(datetime_end) as datetime_end from proc_auto_idtables_result where (duty = ?) group by duty";
				 ResultSet rsConfig = SQLexecuteSelect("GetLastTimeProcess", sqlStr, duty);
				 if(rsConfig == null) return result;
				 while(rsConfig.next()){
					 if(rsConfig.getString("status").trim().equals("0")){
						 result = rsConfig.getString("datetime_start").trim();
					 }else{
						 result = rsConfig.getString("datetime_end").trim();
					 }
				 }
				 rsConfig.close();
				 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " GetLastTimeProcess = " + sqlStr + " = result = " + result);
			} catch (SQLException e) {}
		 }
		 return result;
	}
	
	public synchronized boolean delete_proc_auto_idtables(String duty){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String lastTime = getLastTimeProcess(duty);
			 // Without a recorded time for the duty nothing is deleted and the method returns
			 // false.
			 if(lastTime != null){
				 String sqlStr = "delete from proc_auto_idtables where (status_no = ?) and (auto_date <= ?) ";  
				 result = SQLexecuteUpdate("delete_proc_auto_idtables", sqlStr, duty, lastTime);
				 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " delete_proc_auto_idtables = " + sqlStr + " result = " + result);
			 }
		 }
		 return result;
	}
	
	/**
	 * Returns true when proc_auto_idtables has any row dated at or after the last processed time,
	 * or at or after now when none is recorded; the count is compared as the string "0".
	 */
	public synchronized boolean get_proc_auto_idtables(String duty){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String DateTimeNow = StringUtil.getFormatDFileW(new Date());
			 String lastTime = getLastTimeProcess(duty);
			 if(lastTime == null){
				 lastTime = DateTimeNow;
			 }
			 try {
				 String sqlStr = "select count(*) as count_rec from proc_auto_idtables where (auto_date >= ?) ";  
				 ResultSet rsConfig = SQLexecuteSelect("get_proc_auto_idtables", sqlStr, lastTime);
				 if(rsConfig == null) return result;
				 while(rsConfig.next()){
					 if(rsConfig.getString("count_rec").trim().equals("0")){
						 result = false;
					 }else{
						 result = true;
					 }
				 }
				 rsConfig.close();
				 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " get_proc_auto_idtables = " + sqlStr + " result = " + result);
			} catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Lists the distinct id cards of the duty dated from the last time up to now, prefixed "111"
	 * for duty "1" and "222" for duty "2", then records that window in proc_auto_idtables_result.
	 * Example: duty "1" with cards A and B gives "111A,B".
	 */
	public synchronized String getAddDelIDProcess(String ip_address, String command, String duty){
		 String result = null;
		 
		 if(dbConn != null){
			 String DateTimeNow = StringUtil.getFormatDFileW(new Date());
			 String lastTime = getLastTimeProcess(ip_address, command, duty); 
			 // With no recorded time both ends of the window are now, so only rows dated exactly
			 // now match.
			 if(lastTime == null){
				 lastTime = DateTimeNow;
			 }
			 
			 try {
				 String sqlStr = "select distinct(idcard) from proc_auto_idtables where (auto_date between ? and ?) and (status_no = ?) " +
				 		         "order by idcard";  
				 ResultSet rsConfig = SQLexecuteSelect("GetIDProcess", sqlStr, lastTime, DateTimeNow, duty);
				 if(rsConfig == null) return result;
				 int rec = 0;
				 while(rsConfig.next()){
					  rec ++;
					  // Only the first row gets the duty prefix; each later row adds a comma and
					  // its card.
					  if(rec == 1){
						  if(duty.equals("1")){
							  result = "111" + rsConfig.getString("idcard").trim();
						  }else
						  if(duty.equals("2")){
							  result = "222" + rsConfig.getString("idcard").trim();
						  }
					  }else{
						  result = result + "," + rsConfig.getString("idcard").trim(); 
					  }
				 }
				 rsConfig.close();
				 System.out.println(StringUtil.getFormatDateTimeMs(new Date()) + " GetIDProcess = " + sqlStr + ", result= " + result);
				 // Status "0" keeps the next window starting from this window's start, so the same
				 // rows come back until checkProcessResult records a response of "1", which sets
				 // status "1" and moves the start to this run's end; an empty window is stored
				 // with status "1" at once.
				 if(result == null){
					 insert_proc_auto_idtables_result(ip_address, command, duty, lastTime, DateTimeNow, "1");  
				 }else{
					 insert_proc_auto_idtables_result(ip_address, command, duty, lastTime, DateTimeNow, "0");
				 }
			} catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Queues act_request for every door and returns their addresses in door order, or null when
	 * there are no doors or an SQL error stops the query; ip_address only has to be non-empty.
	 */
	public synchronized String[] getTAFFToQProcess(String ip_address, String act_request){  
		 String result[] = null;
		 String sqlStr = "";
		 
		 if(dbConn != null && !"".equals(ip_address)){
			 try {
				 String ipaddr = StringUtil.formatIpAddr(ip_address);
				 String act_time = StringUtil.getFormatDtFile(new Date());
				 String act_running = "0";
				 
				 sqlStr = "select door.ip_address from dbdoor door ";
				 String host = "";
				 // host is the empty string here, so the join on dblocation is skipped and every
				 // row of dbdoor is selected.
				 if(!host.equals("")){
				   	sqlStr = sqlStr + "left outer join dblocation loc on (loc.locate_code = door.locate_code) where loc.host_ip = '" + host + "' ";
				 }	 
				 sqlStr = sqlStr + "order by door.ip_address";
				 // The door list is read on the QProcess channel so that the inserts made inside
				 // the loop cannot close its cursor.
				 ResultSet rsConfig = SQLexecuteQProcess("GetTAFFToQProcess", sqlStr);
				 if(rsConfig == null) return result;
				 // Moving to the last row and reading its number gives the row count for sizing
				 // the array; beforeFirst then rewinds so the loop starts at the first door.
				 rsConfig.last();
				 int row = rsConfig.getRow();
				 if(row > 0){
					 result = new String[row];
					 rsConfig.beforeFirst();
					 int index = 0;
					 while(rsConfig.next()){
						  ipaddr = rsConfig.getString("ip_address");
						  
						  sqlStr = "insert into dbqprocess (ip_address, act_request, act_time, act_running) values(?, ?, ?, ?)" ;
						  boolean isResult = false;
						  isResult = SQLexecuteInsert("insertToDbQProcess", sqlStr, ipaddr, act_request, act_time, act_running);
						  // When the insert fails, the row for this address and request gets the
						  // new time and a running flag of "0" instead.
						  if(!isResult){
							  updateToDbQProcess(ipaddr, act_request, act_time, act_running);
						  }
						  // Each door's address is stored whatever happened to its insert or
						  // update.
						  result[index] = ipaddr;
						  index ++;
					 }
				}
				rsConfig.close();
			} catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Same queuing as getTAFFToQProcess without returning addresses; the result reflects only the
	 * last door's insert, so it is false when that insert failed even if its update worked, and
	 * false when there are no doors.
	 */
	public synchronized boolean insertToDbQProcess(String ip_address, String act_request){
		 boolean result = false;
		 String sqlStr = "";
		 
		 if(dbConn != null && !"".equals(ip_address)){
			 try {
				 String act_time = StringUtil.getFormatDtFile(new Date());
				 String act_running = "0";
				 
				 sqlStr = "select door.ip_address from dbdoor door ";
				 String host = ""; 
				 if(!host.equals("")){
				   	sqlStr = sqlStr + "left outer join dblocation loc on (loc.locate_code = door.locate_code) where loc.host_ip = '" + host + "' ";
				 }
				 sqlStr = sqlStr + "order by door.ip_address";
				 ResultSet rsConfig = SQLexecuteQProcess("insertToDbQProcess", sqlStr);
				 if(rsConfig == null) return result;
				 
				 while(rsConfig.next()){
					  String ipaddr = rsConfig.getString("ip_address");
					  sqlStr = "insert into dbqprocess (ip_address, act_request, act_time, act_running) values(?, ?, ?, ?)" ;
					  result = SQLexecuteInsert("insertToDbQProcess", sqlStr, ipaddr, act_request, act_time, act_running);
					  if(!result){
						  updateToDbQProcess(ipaddr, act_request, act_time, act_running);
						  
					  }
				 }
				 rsConfig.close();
				 
			} catch (SQLException e) {
				e.printStackTrace();
			}
		 }
		 return result;
	}
	
	/**
	 * Matches on address and request, the same pair getTAFFToQProcess falls back on when its
	 * insert fails.
	 */
	public synchronized boolean updateToDbQProcess(String ip_address, String act_request, String act_time, String act_running){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String sqlStr = "update dbqprocess set act_time = ?, act_running = ? where (ip_address = ?) and (act_request = ?)" ;
			 result = SQLexecuteUpdate("updateToDbQProcess", sqlStr, act_time, act_running, ip_address, act_request);
		 }
		 return result;
	}
	
	/**
	 * Removes the queue row for one address and request.
	 */
	public synchronized boolean deleteToDbQProcess(String ip_address, String act_request){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String sqlStr = "delete from dbqprocess  where (ip_address = ?) and (act_request = ?)";
			 result = SQLexecuteUpdate("deleteToDbQProcess", sqlStr, ip_address, act_request);
		 }
		 return result;
	}
	
	/**
	 * time_opensw is filled with StringUtil.getCurrentDateTime at the moment of the call.
	 */
	public synchronized boolean insertToDbServer(String server_host, String status_sw){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String sqlStr = "insert into dbserver (server_host, time_opensw, status_sw) values(?, ?, ?)" ;
			 result = SQLexecuteInsert("insertToDbServer", sqlStr, server_host, StringUtil.getCurrentDateTime(), status_sw);
		 }
		 return result;
	}
	
	/**
	 * Updates every row of the host, since the only condition is server_host.
	 */
	public synchronized boolean updateToDbServer(String server_host, String time_close, String status_sw){
		 boolean result = false;
		 
		 if(dbConn != null){
			 String sqlStr = "update dbserver set time_closesw = ?, status_sw = ? " + "where server_host = ?";
			 result = SQLexecuteUpdate("updateToDbServer", sqlStr, time_close, status_sw, server_host);
		 }
		 return result;
	}
	
	public synchronized String[][] getDoorIPProcess(String doorType){
		 String result[][] = null;
		 String sqlStr = "";
		 if(dbConn != null){
			 try {
				 sqlStr = "select door.door_id, door.ip_address, door.en_desc, door.locate_code from dbdoor door ";
				 String host = "";
				 // host is empty here, so only the else branch runs and, for a non-empty doorType,
				 // adds a WHERE on door_type.
				 if(!host.equals("")){
					   sqlStr = sqlStr + "left outer join dblocation loc on (loc.locate_code = door.locate_code) where loc.host_ip = '" + host + "' "; 
					   if(!doorType.equals(""))
					      sqlStr = sqlStr + "and (door.door_type = ?)";
				 }else{
						   if(!doorType.equals(""))
						      sqlStr = sqlStr + "where (door.door_type = ?)";
				 }
				 sqlStr = sqlStr + "order by door.door_id";
				 // The value array matches the clause: doorType "1" binds one value to the single
				 // ?, while "" sends an empty array and takes the plain-statement path.
				 ResultSet rsConfig = SQLexecuteSelect("GetDoorIPProcess", sqlStr, doorType.equals("") ? new Object[0] : new Object[]{doorType});
				 if(rsConfig == null) return result;
				 rsConfig.last();
				 int row = rsConfig.getRow();
				 if(row > 0){
					 // Each row keeps door_id at index 0 and ip_address at index 1; the query's
					 // other two columns go unused, and no rows give null.
					 result = new String[row][2];
					 rsConfig.beforeFirst();
					 int index = 0;
					 while(rsConfig.next()){
						  result[index][0] = rsConfig.getString("door_id");
						  result[index][1] = rsConfig.getString("ip_address");
						  index ++;
					 }
				}
				rsConfig.close();
			} catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Returns one row of seven display values per door of type '1'; without a connection it
	 * returns one row of seven empty strings, and an SQL error returns null.
	 */
	public synchronized Object[][] getTAFFConnection(){
		 Object result[][] = null;
		 String sqlStr = "";
		 if(dbConn == null){
			result = new Object[1][7];
			for(int i=0; i<result.length; i++){
				for(int j=0; j<result[i].length; j++){
					result[i][j] = "";
				}
			}
			return result;
		 }else{
			 try {
				 sqlStr = "select door.door_id, door.ip_address, door.en_desc, door.locate_code from dbdoor door ";
				 String host = "";
				 if(!host.equals("")){
					 sqlStr = sqlStr + "left outer join dblocation loc on (loc.locate_code = door.locate_code) where loc.host_ip = '" + host + "' ";
					 sqlStr = sqlStr + "and door_type = '1' "; 
					
				 }else{
					 // With host empty this WHERE clause is the one used, keeping only doors whose
					 // door_type is '1'.
					 sqlStr = sqlStr + "where door_type = '1'"; 
					
				 }
				 sqlStr = sqlStr + "order by door.door_id";
				 ResultSet rsConfig = SQLexecuteSelect("GetTAFFConnection", sqlStr);
				if(rsConfig != null){
					 rsConfig.last();
					 // Zero doors give a zero-length array here, not null as in getDoorIPProcess.
					 result = new Object[rsConfig.getRow()][7];
						 int index = 0;
						 rsConfig.beforeFirst();
						 // One timestamp is read before the loop, so every row shows the same
						 // update time.
						 String dateTimeUpdate = StringUtil.getCurrentDateTimeShow();
						 while(rsConfig.next()){
							 // Column order is running number as "1.", "2." and so on, door_id,
							 // locate_code, en_desc, ip_address, a fixed "-", then the timestamp.
							 result[index][0] = ((index+1) + ".");
							 result[index][1] = rsConfig.getString("door_id");
							 result[index][2] = rsConfig.getString("locate_code");
							 result[index][3] = rsConfig.getString("en_desc");
							 result[index][4] = rsConfig.getString("ip_address");
							 result[index][5] = "-";
							 result[index][6] = dateTimeUpdate;
							 index ++;
						 }
					 }
					if(rsConfig != null) rsConfig.close();	
			} catch (SQLException e) {
				result = null;
			}
		 }
		 return result;
	}
	
	/**
	 * Builds one ? per id inside a single OR group, then one ? for the door address; ip_address
	 * itself is never put into the text. Example: three ids give " and (emp.idcard = ? or
	 * emp.idcard = ? or emp.idcard = ?)".
	 */
	public synchronized String genSQLDataIDFile(String ip_address, String id[]){
		 String result = null;
		 String idcard = "";
		 // An empty array adds no idcard clause, so the query covers every employee whose group
		 // reaches a reader on that door.
		 for(int i=0; i<id.length; i++){
			 if(i == 0){
			   idcard = idcard + " and (emp.idcard = ?"; 
			 }else{
		 	   idcard = idcard + " or emp.idcard = ?";
			 }
			 if(i == (id.length - 1)){
			   idcard = idcard + ")"; 
			 }
		 }
		 
		 // Ordering by idcard then reader_no keeps all rows of a card together, which the
		 // look-ahead in getDataIDFile relies on.
		 result = "select emp.idcard, emp.th_fname, emp.th_sname, emp.en_fname, emp.en_sname, emp.issue, emp.pincode, emp.st_date, emp.st_time, emp.ex_date, emp.ex_time, emp.date_data, emp.use_finger, emp.use_map_card, emp.sn_card, zone.time_code, zone.reader_no from " +
			   	  "dbemployee emp, dbzone_group zone, dbreader rd, dbdoor door where ((emp.group_code = zone.group_code) and (zone.reader_no = rd.reader_no) and (rd.door_id = door.door_id) " + idcard + 
			   	  "and (door.ip_address = ?)) " + 
			   	  "order by emp.idcard, rd.reader_no ";
		 return result;
	}
	
	/**
	 * Writes one record per id card to fileName and returns how many were written; any exception
	 * stops the run, is printed, and the count so far is returned.
	 */
	public synchronized int getDataIDFile(String ip_address, String id[], String mu, String c1, String c2, String cmd, FileIOManager fileIO, String fileName){ 
		 int allRec = 0;
		 try{
		 	String sqlStr = genSQLDataIDFile(ip_address, id);
		 	// the ids, then the ip address, in the order of their ? in genSQLDataIDFile
		 	String[] params = Arrays.copyOf(id, id.length + 1);
		 	params[id.length] = ip_address;
		 	ResultSet rsConfig = SQLexecuteSelect("getDataIDFile", sqlStr, (Object[]) params);
		 	if(rsConfig != null){
		 		 File ftext = new File(fileName);
		 		 // The file is created when missing and then opened without append, so an existing
		 		 // file is truncated.
		 		 if(!ftext.exists()){ 
		               ftext.createNewFile();
		 		 }
		 		 FileOutputStream fOutStream = new FileOutputStream(fileName, false); 
		 		 // cmd "47" passes a template length of 1652 to fileIO; any other cmd passes 786.
		 		 int lenTPL = (cmd.equals("47"))? 1652:786;
		 		 String idcard = "";
		 		 byte[] byte_detailID, byte_template, byte_detailCard;
		 		 FormatFileID iddata = null;
				 // One FormatFileID is reused across cards: each row overwrites the shared fields,
				 // and the two time codes start as "**" and are reset after every written record.
				 iddata = new FormatFileID();
				 iddata.setUpdateMU(mu);
				 iddata.setUpdateCRU1(c1);
				 iddata.setUpdateCRU2(c2);
				 iddata.setTimeCode1("**");
				 iddata.setTimeCode2("**");
		 		 while(rsConfig.next()){
		 			  iddata.setIdCard(rsConfig.getString("idcard"));
					  iddata.setIssue(rsConfig.getString("issue"));
					  iddata.setPinCode(rsConfig.getString("pincode"));
					  iddata.setStartDate(StringUtil.getFormatDFile(rsConfig.getDate("st_date")));
					  iddata.setExpireDate(StringUtil.getFormatDFile(rsConfig.getDate("ex_date")));
					  String taffid = "";
					  try{
					     // The fifth character of reader_no picks which time code a row fills.
					     // Example: "ABCD2" gives "2" and sets time code 2; a shorter reader_no
					     // throws, the exception is swallowed and neither code is set.
					     taffid = rsConfig.getString("reader_no").substring(4, 5);
					  }catch(Exception e){}
					  if(taffid.equals("1")) iddata.setTimeCode1(rsConfig.getString("time_code"));
					  if(taffid.equals("2")) iddata.setTimeCode2(rsConfig.getString("time_code"));
					  iddata.setDateData(StringUtil.getFormatDtFile(rsConfig.getTimestamp("date_data")));
					  iddata.setUseFinger(rsConfig.getString("use_finger"));
					  String nameT = rsConfig.getString("th_fname") + " " + rsConfig.getString("th_sname");
					  // When the Thai first and last names are both empty, the English names are
					  // used instead.
					  if(nameT.trim().equals("")){
						  iddata.setIdName(rsConfig.getString("en_fname") + " " + rsConfig.getString("en_sname"));
					  }else{
						  iddata.setIdName(nameT);
					  }
					  iddata.setUseSNCard(rsConfig.getString("use_map_card"));
					  String snCard = rsConfig.getString("sn_card");
					  // A 14-character serial is split 8, 2 and 4. Example: "0123456789ABCD" gives
					  // "01234567", "89" and "ABCD"; any other length is kept whole with both
					  // blanks empty.
					  if(snCard.length() == 14){
						  iddata.setSNCard(snCard.substring(0, 8));
						  iddata.setBlank1(snCard.substring(8, 10));
						  iddata.setBlank2(snCard.substring(10, 14));
					  }else{
						  iddata.setSNCard(snCard);
						  iddata.setBlank1("");
						  iddata.setBlank2("");
					  }  
					  iddata.setStartTime(rsConfig.getString("st_time"));
					  iddata.setExpireTime(rsConfig.getString("ex_time"));
					  
					  // one record per id card, written at its last row, once every reader's time code is set
					  idcard = rsConfig.getString("idcard");
					  // next() peeks at the following row and previous() steps back, so fields
					  // stay on the current row. Example: rows A, A, B write A at its second row
					  // and B at the end, where next() returns false and previous() returns to the
					  // last row.
					  boolean lastRowOfCard = !rsConfig.next() || !rsConfig.getString("idcard").equals(idcard);
					  rsConfig.previous();
					  if(lastRowOfCard){
					      
					      // The template is loaded only when a card's record is written, not once
					      // per row.
					      iddata.setTemplate(fileIO.getFingerToByte(iddata.getIdCard(), lenTPL));
					      allRec ++;
					      byte_detailID = iddata.GetDataAddIDTableFile(); 
					      byte_template = iddata.getTemplate();
					      byte_detailCard = iddata.GetDetails_CARD();
					      // The checksum covers the detail, template and card bytes but not the
					      // "$" marker or the trailer.
					      String crc = getCrcASCII(byte_detailID, byte_template, byte_detailCard);
					      
					      // Each record is "$", detail, template, card details, then two hex
					      // checksum digits, "#", CR and LF; a failed byte write is printed and
					      // skipped, and the loop goes on to the next byte.
					      byte[] b_soh = "$".getBytes();
					      for(int j=0; j<b_soh.length; j++){
							try {
								fOutStream.write((byte)(b_soh[j] & 0xFF));
							} catch (IOException e) {
								e.printStackTrace();
							}
						  }
					      for(int j=0; j<byte_detailID.length; j++){
								try {
									fOutStream.write((byte)(byte_detailID[j] & 0xFF));
								} catch (IOException e) {
									e.printStackTrace();
								}
						   }
						   for(int j=0; j<byte_template.length; j++){
							   try {
								   fOutStream.write((byte)(byte_template[j] & 0xFF));
							   } catch (IOException e) {
								   e.printStackTrace();
							   }
						   }
						   for(int j=0; j<byte_detailCard.length; j++){
							   try {
								   fOutStream.write((byte)(byte_detailCard[j] & 0xFF));
							   } catch (IOException e) {
								   e.printStackTrace();
							   }
						   }
					      // Example: checksum "3F" ends the record with the bytes '3', 'F', '#',
					      // 13 and 10.
					      byte[] b_eot = (crc + "#" + (char)13 + (char)10).getBytes(); 
					      for(int j=0; j<b_eot.length; j++){
								try {
									fOutStream.write((byte)(b_eot[j] & 0xFF));
								} catch (IOException e) {
									e.printStackTrace();
								}
						   }
					      // Resetting here makes a card with rows for only one reader digit carry
					      // "**" in the other time code.
					      iddata.setTimeCode1("**");
					      iddata.setTimeCode2("**");
					  }
		 		 }
		 		 fOutStream.close();
		 		 rsConfig.close();
		 	}
		 } catch (Exception e) { 
			 e.printStackTrace();
		 }
		 return allRec;
	}
	
	/**
	 * Builds one card's record from every row for that id and door address: most fields come from
	 * the last row, and each time code from a row whose reader digit is "1" or "2".
	 */
	public synchronized FormatFileID getDataIDByID(String ip_address, String id, String mu, String c1, String c2){
		 FormatFileID iddata = null;
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select emp.idcard, emp.th_fname, emp.th_sname, emp.en_fname, emp.en_sname, emp.issue, emp.pincode, emp.st_date, emp.st_time, emp.ex_date, emp.ex_time, emp.date_data, emp.use_finger, emp.use_map_card, emp.sn_card, zone.time_code, zone.reader_no from " +
				 		         "dbemployee emp, dbzone_group zone, dbreader rd, dbdoor door where ((emp.group_code = zone.group_code) and (zone.reader_no = rd.reader_no) and (rd.door_id = door.door_id) and (emp.idcard = ?) " + 
				 		         "and (door.ip_address = ?)) " +
				 		         "order by emp.idcard, rd.reader_no ";
				 ResultSet rsConfig = SQLexecuteSelect("getDataIDByID", sqlStr, id, ip_address);
				 
				 if(rsConfig != null){
					 boolean setRecordOK = false;
					 iddata = new FormatFileID();
					 iddata.setUpdateMU(mu);
					 iddata.setUpdateCRU1(c1);
					 iddata.setUpdateCRU2(c2);
					 // Both time codes start as "**", so a reader digit with no row keeps "**".
					 iddata.setTimeCode1("**");
					 iddata.setTimeCode2("**");
					 
					 while(rsConfig.next()){
					 	  iddata.setIdCard(rsConfig.getString("idcard"));
						  iddata.setIssue(rsConfig.getString("issue"));
						  iddata.setPinCode(rsConfig.getString("pincode"));
						  iddata.setStartDate(StringUtil.getFormatDFile(rsConfig.getDate("st_date")));
						  iddata.setExpireDate(StringUtil.getFormatDFile(rsConfig.getDate("ex_date")));
						  String taffid = "";
						  try{
						       taffid = rsConfig.getString("reader_no").substring(4, 5);
						  }catch(Exception e){}
						  if(taffid.equals("1")) iddata.setTimeCode1(rsConfig.getString("time_code"));
						  if(taffid.equals("2")) iddata.setTimeCode2(rsConfig.getString("time_code"));
						  iddata.setDateData(StringUtil.getFormatDtFile(rsConfig.getTimestamp("date_data")));
						  iddata.setUseFinger(rsConfig.getString("use_finger"));
						  String nameT = rsConfig.getString("th_fname") + " " + rsConfig.getString("th_sname");
						  if(nameT.trim().equals("")){
						       iddata.setIdName(rsConfig.getString("en_fname") + " " + rsConfig.getString("en_sname"));
						  }else{
							   iddata.setIdName(nameT);
						  }
						  iddata.setUseSNCard(rsConfig.getString("use_map_card"));
						  String snCard = rsConfig.getString("sn_card");
						  if(snCard.length() == 14){
							  iddata.setSNCard(snCard.substring(0, 8));
							  iddata.setBlank1(snCard.substring(8, 10));
							  iddata.setBlank2(snCard.substring(10, 14));
						  }else{
							  iddata.setSNCard(snCard);
							  iddata.setBlank1("");
							  iddata.setBlank2("");
						  }  
						  iddata.setStartTime(rsConfig.getString("st_time"));
						  iddata.setExpireTime(rsConfig.getString("ex_time"));
						  setRecordOK = true;
					}
					rsConfig.close();
					// no row for this id on this terminal: no record
					if(!setRecordOK) iddata = null;
				 }
				 
			 } catch (SQLException e) { 
				 e.printStackTrace();
			 }
		 }
		 return iddata;
	}
	
	/**
	 * Writes the same "$" ... "#" CR LF records as getDataIDFile, but queries each id on its own
	 * through getDataIDByID; ids without a row for the address are skipped and not counted.
	 */
	public synchronized int getDataIDFileByID(String ip_address, String id[], String mu, String c1, String c2, String cmd, FileIOManager fileIO, String fileName){
		 int allRec = 0;
		 try{
		 	      File ftext = new File(fileName);
		 		  if(!ftext.exists()){ 
		               ftext.createNewFile();
		 		  }
		 		  FileOutputStream fOutStream = new FileOutputStream(fileName, false);
		 		  int lenTPL = (cmd.equals("47"))? 1652:786;
		 		  // A fresh FormatFileID per id means no time code carries over from one card to
		 		  // the next.
		 		  for(int i=0; i<id.length; i++){ 
		 			  String idcard = id[i];
		 			  
		 			  FormatFileID iddata = getDataIDByID(ip_address, idcard, mu, c1, c2);
		 			  
		 			  if(iddata != null){
		 			     iddata.setTemplate(fileIO.getFingerToByte(iddata.getIdCard(), lenTPL));
	
		 			     allRec ++;
		 			     byte[] byte_detailID = iddata.GetDataAddIDTableFile(); 
					     byte[] byte_template = iddata.getTemplate();
					     byte[] byte_detailCard = iddata.GetDetails_CARD();
					     String crc = getCrcASCII(byte_detailID, byte_template, byte_detailCard);
					     byte[] b_soh = "$".getBytes();
					     for(int j=0; j<b_soh.length; j++){
								try {
									fOutStream.write((byte)(b_soh[j] & 0xFF));
								} catch (IOException e) {
									e.printStackTrace();
								}
						   }
					     for(int j=0; j<byte_detailID.length; j++){
								try {
									fOutStream.write((byte)(byte_detailID[j] & 0xFF));
								} catch (IOException e) {
									e.printStackTrace();
								}
						   }
						   for(int j=0; j<byte_template.length; j++){
							   try {
								   fOutStream.write((byte)(byte_template[j] & 0xFF));
							   } catch (IOException e) {
								   e.printStackTrace();
							   }
						   }
						   for(int j=0; j<byte_detailCard.length; j++){
							   try {
								   fOutStream.write((byte)(byte_detailCard[j] & 0xFF));
							   } catch (IOException e) {
								   e.printStackTrace();
							   }
						   }
					     byte[] b_eot = (crc + "#" + (char)13 + (char)10).getBytes(); 
					     for(int j=0; j<b_eot.length; j++){
								try {
									fOutStream.write((byte)(b_eot[j] & 0xFF));
								} catch (IOException e) {
									e.printStackTrace();
								}
						   }
					     
		 			  }
		 		  }
		 		  fOutStream.close();
		 } catch(Exception e){
			 e.printStackTrace();
		 }
		 return allRec;
	}
	
	/**
	 * Returns the bytes of "0" for a null id; otherwise returns the id's bytes in the platform
	 * charset followed by the template bytes. Example: id "AB" and a 786-byte template give 788
	 * bytes.
	 */
	public synchronized byte[] getDataIDTemplate(String id, int lenTPL, FileIOManager fileIO){
		 byte result_array[];
		 if(id == null){
				 return "0".getBytes();
		 }
		 byte[] byte_dataID = id.getBytes();
		 byte[] byte_template = fileIO.getFingerToByte(id, lenTPL);
		 result_array = new byte[byte_dataID.length+byte_template.length];
		 
		 int index = 0;
		 for(int i=0; i<byte_dataID.length; i++){
			  result_array[index] = (byte)(byte_dataID[i] & 0xFF);
			  index ++;
		 }
		 
		 for(int i=0; i<byte_template.length; i++){
			  result_array[index] = (byte)(byte_template[i] & 0xFF);
			  index ++;
		 }
		 return result_array;
	}
	
	public synchronized byte[] getDataAddID(String ip_address,String id, String cmd, FileIOManager fileIO){
		 byte result[] = null;
		 
		 if(dbConn != null){
			 try {
				 String idcard = "";
				 try{
					 // The first character of id is dropped and the rest trimmed. Example: "X123 "
					 // gives "123"; a null or empty id throws here, the exception is printed and
					 // the card stays empty.
					 idcard = id.substring(1, id.length()).trim();
				 }catch(Exception e){
					 e.printStackTrace();
				 }

				 
				 String sqlStr = "select emp.idcard, emp.th_fname, emp.th_sname, emp.en_fname, emp.en_sname, emp.issue, emp.pincode, emp.st_date, emp.ex_date, emp.st_time, emp.ex_time, emp.date_data, emp.use_finger, emp.use_map_card, emp.sn_card, zone.time_code, zone.reader_no from " +
				 		         "dbemployee emp, dbzone_group zone, dbreader rd, dbdoor door where ((emp.group_code = zone.group_code) and (zone.reader_no = rd.reader_no) and (rd.door_id = door.door_id) and (emp.idcard = ?) " + 
				 		         "and (door.ip_address = ?)) " +
				 		         "order by emp.idcard, rd.reader_no ";
				 ResultSet rsConfig = SQLexecuteSelect("getDataAddID", sqlStr, idcard, ip_address);
				 
				 if(rsConfig != null){
					 boolean setRecordOK = false;
					 FormatFileID iddata = new FormatFileID();
					 // Unlike getDataIDByID, the time codes are not preset to "**" here, so a
					 // reader digit with no row leaves whatever FormatFileID starts with.
					 iddata.setIdCard(idcard);
					 while(rsConfig.next()){
						  iddata.setIssue(rsConfig.getString("issue"));
						  iddata.setPinCode(rsConfig.getString("pincode"));
						  iddata.setStartDate(StringUtil.getFormatDFile(rsConfig.getDate("st_date")));
						  iddata.setExpireDate(StringUtil.getFormatDFile(rsConfig.getDate("ex_date")));
						  String taffid = "";
						  try{
						       taffid = rsConfig.getString("reader_no").substring(4, 5);
						  }catch(Exception e){}
						  if(taffid.equals("1")) iddata.setTimeCode1(rsConfig.getString("time_code"));
						  if(taffid.equals("2")) iddata.setTimeCode2(rsConfig.getString("time_code"));
						  iddata.setDateData(StringUtil.getFormatDtFile(rsConfig.getTimestamp("date_data")));
						  iddata.setUseFinger(rsConfig.getString("use_finger"));
						  iddata.setUseSNCard(rsConfig.getString("use_map_card"));
						  String snCard = rsConfig.getString("sn_card");
						  if(snCard.length() == 14){
							  iddata.setSNCard(snCard.substring(0, 8));
							  iddata.setBlank1(snCard.substring(8, 10));
							  iddata.setBlank2(snCard.substring(10, 14));
						  }else{
							  iddata.setSNCard(snCard);
							  iddata.setBlank1("");
							  iddata.setBlank2("");
						  }
						  
						  String nameT = rsConfig.getString("th_fname") + " " + rsConfig.getString("th_sname");
						  if(nameT.trim().equals("")){
							  iddata.setIdName(rsConfig.getString("en_fname") + " " + rsConfig.getString("en_sname"));
						  }else{
							  iddata.setIdName(nameT);
						  }
						  iddata.setStartTime(rsConfig.getString("st_time"));
						  iddata.setExpireTime(rsConfig.getString("ex_time"));
						  setRecordOK = true;
					}
					rsConfig.close();		
					if(setRecordOK){
						// cmd "44" selects the 1652-byte template and any other cmd 786; with no
						// matching row the result stays null.
						int lenTPL = (cmd.equals("44"))? 1652:786;
						iddata.setTemplate(fileIO.getFingerToByte(idcard, lenTPL));
						result = iddata.GetDataIDTableToByte(cmd);
					}
				 }
				
			} catch (SQLException e) {
				e.printStackTrace();
			}
		 }
	     return result;
	}
	
	/**
	 * Looks up one card for a door and returns its record with a permission code in blank1, or the
	 * bytes of "0" when no record can be built.
	 */
	public synchronized byte[] getRequestIDInfo(String ip_address, String id, String cmd, FileIOManager fileIO){
		 byte result[] = null;
		 
		 if(dbConn != null){
			 try {
				 String typefile = "A";
				 String idcard = "";
				 String reader = "";
				 String antipass = "";
				 boolean resultPermission = false;
				 
				 try{
					 // id is one type character, a 16-character card from index 1 to 16, and a
					 // reader digit at index 17; a part that is out of range keeps its default,
					 // "A" for the type and empty otherwise.
					 typefile = id.substring(0, 1).trim(); 
				 }catch(Exception e){}
				 
				 try{
					 idcard = id.substring(1, 17).trim(); 
				 }catch(Exception e){}
				 
				 try{
					 reader = id.substring(17, 18).trim(); 
				 }catch(Exception e){}
				
				 String sqlStr = "select emp.idcard, emp.th_fname, emp.th_sname, emp.en_fname, emp.en_sname, emp.issue, emp.pincode, emp.st_date, emp.ex_date, emp.st_time, emp.ex_time, emp.date_data, emp.use_finger, emp.use_map_card, emp.sn_card, zone.time_code, zone.reader_no, emp.level1, emp.level2, emp.level3, emp.level4, emp.level5, " + 
				 		         "rd.level_no, rd.security_online, door.compare_mode from " +
				 		         "dbemployee emp, dbzone_group zone, dbreader rd, dbdoor door where ((emp.group_code = zone.group_code) and (zone.reader_no = rd.reader_no) and (rd.door_id = door.door_id) and (emp.idcard = ?) " + 
				 		         "and (door.ip_address = ?)) " +
				 		         "order by emp.idcard, rd.reader_no ";
				 ResultSet rsConfig = SQLexecuteRequest("RequestIDInfo", sqlStr, idcard, ip_address);
				 
				 if(rsConfig != null){
					 boolean setRecordOK = false;
					 FormatFileID iddata = new FormatFileID();
					 iddata.setIdCard(idcard);
					 while(rsConfig.next()){
						  iddata.setIssue(rsConfig.getString("issue"));
						  iddata.setPinCode(rsConfig.getString("pincode"));
						  iddata.setStartDate(StringUtil.getFormatDFile(rsConfig.getDate("st_date")));
						  iddata.setExpireDate(StringUtil.getFormatDFile(rsConfig.getDate("ex_date")));
						  String taffid = "";
						  try{
						       taffid = rsConfig.getString("reader_no").substring(4, 5);
						  }catch(Exception e){}
						  if(taffid.equals("1")) iddata.setTimeCode1(rsConfig.getString("time_code"));
						  if(taffid.equals("2")) iddata.setTimeCode2(rsConfig.getString("time_code"));
						  iddata.setDateData(StringUtil.getFormatDtFile(rsConfig.getTimestamp("date_data")));
						  iddata.setUseFinger(rsConfig.getString("use_finger"));
						  iddata.setUseSNCard(rsConfig.getString("use_map_card"));
						  String snCard = rsConfig.getString("sn_card");
						  if(snCard.length() == 14){
							  iddata.setSNCard(snCard.substring(0, 8));
							  iddata.setBlank1(snCard.substring(8, 10));
							  iddata.setBlank2(snCard.substring(10, 14));
						  }else{
							  iddata.setSNCard(snCard);
							  iddata.setBlank1("");
							  iddata.setBlank2("");
						  }  
						  String nameT = rsConfig.getString("th_fname") + " " + rsConfig.getString("th_sname");
						  if(nameT.trim().equals("")){
							  iddata.setIdName(rsConfig.getString("en_fname") + " " + rsConfig.getString("en_sname"));
						  }else{
							  iddata.setIdName(nameT);
						  }
						  iddata.setStartTime(rsConfig.getString("st_time"));
						  iddata.setExpireTime(rsConfig.getString("ex_time"));
						  setRecordOK = true;
					
						  //   Check Permission  (level,TimeZone)	
						  String dtCurrent = StringUtil.getCurrentDateTime();
							  
						  // Only readers with security_online "1" check the dates; other readers
						  // start from "1".
						  if(rsConfig.getString("security_online").equals("1")){
							    if(StringUtil.checkValueDateTime(rsConfig.getString("st_date")) && StringUtil.checkValueDateTime(rsConfig.getString("st_time"))){
							    	if(StringUtil.checkValueDateTime(rsConfig.getString("ex_date")) && StringUtil.checkValueDateTime(rsConfig.getString("ex_time"))){
							    		String sDate = StringUtil.changDateToFormat(rsConfig.getString("st_date")) + " " + rsConfig.getString("st_time");
							    		String eDate = StringUtil.changDateToFormat(rsConfig.getString("ex_date")) + " " + rsConfig.getString("ex_time");
							    		boolean chkStDate = StringUtil.compareDates(sDate, dtCurrent, true);
							    		boolean chkEtDate = StringUtil.compareDates(eDate, dtCurrent, false);
							    		// Both checks passing gives "1", a failed start "2" and a
							    		// failed end "3"; a start date or time that fails
							    		// checkValueDateTime gives "2" before any comparison, and
							    		// an invalid end gives "3".
							    		if(chkStDate && chkEtDate){
								     		   antipass = "1";
								     	}else if(!chkStDate){
								  		       antipass = "2"; //not yet started your use date
								        }else if(!chkEtDate){
								  	           antipass = "3"; //your date has ended
								       }
							  	    }else{
							  		   antipass = "3";
							        }
								}else{
									antipass = "2";
								}
						  }else{
							  antipass = "1";
						  }
						  
						    // For doors with compare_mode "3", a "1" is checked again against the
						    // card's time code, and a failed time zone gives "4".
						    if(antipass == "1"){
						    	if(rsConfig.getString("compare_mode").equals("3")){
						    		String timecode = rsConfig.getString("time_code");
						    		String tCurrent = StringUtil.subTimeCurrent(dtCurrent);
						    		if(isTimeZonePass(timecode, tCurrent)){
						    			antipass = "1";
						    		}else{
						    			antipass = "4";
						    		}
						    	}
						    }
					
						    if(antipass == "1"){
						    	  // The level test runs only for the row whose reader digit
						    	  // matches the requested one: digit "1" compares against "I" and
						    	  // "2" against "O". Example: level_no "3" with level3 equal to
						    	  // that status gives "0", else "1"; a level_no outside 1 to 5
						    	  // leaves "1".
						    	  if(reader.equals(taffid)){
						    		  String statusIO = "";
						    		  if(reader.equals("1")) statusIO = "I";
						    		  if(reader.equals("2")) statusIO = "O";
						    		  
						    	     if(rsConfig.getString("level_no").equals("1")){
						    	    	 if(rsConfig.getString("level1").equals(statusIO)){
											 antipass = "0";
										 }else{
											 antipass = "1";
										 }
						    	     }else if(rsConfig.getString("level_no").equals("2")){
						    	    	 if(rsConfig.getString("level2").equals(statusIO)){
											 antipass = "0";
										 }else{
											 antipass = "1";
										 }
						    	     }else if(rsConfig.getString("level_no").equals("3")){
						    	    	 if(rsConfig.getString("level3").equals(statusIO)){
											 antipass = "0";
										 }else{
											 antipass = "1";
										 }
						    	     }else if(rsConfig.getString("level_no").equals("4")){
						    	    	 if(rsConfig.getString("level4").equals(statusIO)){
											 antipass = "0";
										 }else{
											 antipass = "1";
										 }
						    	     }else if(rsConfig.getString("level_no").equals("5")){
						    	    	 if(rsConfig.getString("level5").equals(statusIO)){
											 antipass = "0";
										 }else{
											 antipass = "1";
										 }
						    	     }
						    	  }
						    } 
						    // Any row sets the flag, whatever code it produced, so "6" below is
						    // used only when the card has no row for this door.
						    resultPermission = true;
					}
					rsConfig.close();
					// no permission row for this terminal
					if(resultPermission == false)
						antipass = "6";  	
									 
					// The code is written as hex into blank1 only when FormatFileID reports blank1
					// as "*".
					if(new String(iddata.getBlank1()).equals("*")) iddata.setBlank1(StringUtil.stringToHex(antipass));
					if(setRecordOK){
						int lenTPL = (cmd.equals("46"))? 1652:786;
						// Type "A" sends the card's own template; any other type sends
						// fileIO.getFingerStar of the same length, where cmd "46" selects 1652 and
						// any other cmd 786.
						if(typefile.equals("A")){
					  	   iddata.setTemplate(fileIO.getFingerToByte(idcard, lenTPL));
						}else{
					  	   iddata.setTemplate(fileIO.getFingerStar(lenTPL));
						}
						result = iddata.GetDataIDTableToByte(cmd);
					}
				 }
			} catch (SQLException e) {
				e.printStackTrace();
			}
		 }
		 // Callers always get bytes back: "0" stands for no record.
		 if(result == null) result = "0".getBytes();
	     return result;
	}
	
	/**
	 * Reads only the first row of dbcompany and trims every value; no row or an SQL error gives
	 * null.
	 */
	public synchronized EmailConfig getEmailConfig(){
		   EmailConfig result = null;
		   if(dbConn != null){
			   try {
				     String sqlStr = "select com_email, mail_smtp, mail_user, mail_pass, mail_type, mail_port from dbcompany";
					 ResultSet rsConfig = SQLexecuteFindData("GetEmailInfo", sqlStr);
					 if(rsConfig != null){
						 if(rsConfig.next()){
							 result = new EmailConfig();
							 result.setSmtpHost(rsConfig.getString("mail_smtp").trim());
							 result.setUserName(rsConfig.getString("mail_user").trim());
							 result.setPassWord(rsConfig.getString("mail_pass").trim());
							 result.setMailFrom(rsConfig.getString("com_email").trim());
							 result.setMailType(rsConfig.getString("mail_type").trim());
							 result.setPort(rsConfig.getString("mail_port").trim());
						 }
					 }
					 if(rsConfig != null) rsConfig.close();
			   } catch (SQLException e) {}
		   }
		   return result;
	}
	
	public synchronized EmployeeInfo getEmployeeInfo(String id_code){
		   EmployeeInfo result = null;
		   // An empty id skips the query and returns null.
		   if(!"".equals(id_code) && dbConn != null){
			   try {
				     String sqlStr = "select e.en_fname, e.en_sname, s.en_desc from dbemployee e, dbsection s where e.sec_code = s.sec_code and idcard = ?";
					 ResultSet rsConfig = SQLexecuteFindData("GetEmployeeInfo", sqlStr, id_code);
					 if(rsConfig != null){
						 if(rsConfig.next()){
							 result = new EmployeeInfo();
							 result.setfName(rsConfig.getString("en_fname").trim());
							 result.setsName(rsConfig.getString("en_sname").trim());
							 result.setSection(rsConfig.getString("en_desc").trim());
						 }
					 }
					 if(rsConfig != null) rsConfig.close();
			   } catch (SQLException e) {}
		   }
		   return result;
	}
	
	/**
	 * Maps the first dbevent row of the code to an EventActionInfo with all fields trimmed; an
	 * empty code or no row gives null.
	 */
	public synchronized EventActionInfo getEventInfo(String event_code){
		   EventActionInfo result = null;
		   if(!"".equals(event_code) && dbConn != null){
			   try {
				     String sqlStr = "select event_code, th_desc, en_desc, software_act, email1, email2, email3, email4, email5 from dbevent where event_code = ?";
					 ResultSet rsConfig = SQLexecuteFindData("GetEventInfo", sqlStr, event_code);
					 if(rsConfig != null){
						 if(rsConfig.next()){
							 result = new EventActionInfo();
							 result.setCode(rsConfig.getString("event_code").trim());
							 result.setTh_des(rsConfig.getString("th_desc").trim());
							 result.setEn_des(rsConfig.getString("en_desc").trim());
							 result.setSoft_act(rsConfig.getString("software_act").trim());
							 result.setEmail1(rsConfig.getString("email1").trim());
							 result.setEmail2(rsConfig.getString("email2").trim());
							 result.setEmail3(rsConfig.getString("email3").trim());
							 result.setEmail4(rsConfig.getString("email4").trim());
							 result.setEmail5(rsConfig.getString("email5").trim());
						 }
					 }
					 if(rsConfig != null) rsConfig.close();
			   } catch (SQLException e) {}
		   }
		   return result;
	}
	
	/**
	 * Builds the bytes for writing a card from a 34-character request: card 0-15, name 16-31, one
	 * application digit and one clear flag; any other length returns null.
	 */
	public synchronized byte[] genDataIDForWriteCard(String data, String cmd, FileIOManager fileIO){
		  byte result[] = null;
		  
		  if(data.length() == 34){
			  String idcard  = data.substring(0, 16);
			  String idname = data.substring(16, 32);
			  String appcode = data.substring(32, 33);
			  String clear = data.substring(33, 34);
			  String cuscode = getCustomerCode();
			  String issue = "01";
			  String app = "";
			  String sector = "";
			  // Application "1" uses app "10" and sector "2C", "2" uses "42" and "00", and "3"
			  // uses "2F" and "00"; any other digit passes empty strings to getAppCode.
			  if(appcode.equals("1")){
				   app = "10";
				   sector = "2C";
			  }else if(appcode.equals("2")){
				   app = "42";
				   sector = "00";
			  }else if(appcode.equals("3")){
				   app = "2F";
				   sector = "00";
			  }
			  char app_code = StringUtil.getAppCode(app);
			  char sec_tor = StringUtil.getAppCode(sector);
			  int lenCmd = 40;
			  String useFg = "";
			  byte[] newTemplate = null;
			  // For applications other than "3", a card found in dbemployee replaces the requested
			  // card, issue and name with stored values, the name cut to its first 16 characters.
			  if(!appcode.equals("3")){
				  FormatFileID iddata = getIDForWriteCard(idcard);
				  if(iddata != null){
					  idcard = iddata.getIdCard();
					  issue = iddata.getIssue();
					  useFg = iddata.getUseFinger();
					  idname = iddata.getIdName().substring(0, 16);
					  if(appcode.equals("2")){
					  		int lenTPL = (cmd.equals("42"))? 1652:786;
					  		int sizeTPL = (cmd.equals("42"))? 819:386;
					  		// Example: cmd "42" gives halves of 819 bytes and a length of 819*2+43
					  		// = 1681; any other cmd gives 386*2+43 = 815, against 40 bytes without
					  		// finger data.
					  		lenCmd = sizeTPL*2+43; 
					  		byte[] byte_template = fileIO.getFingerToByte(idcard, lenTPL);
					  		// The second byte of each half is tested: bytes 1 and sizeTPL+1, which
					  		// are 1 and 820 for cmd "42"; each half adds one flag to useFg, "1"
					  		// when starred and "0" when copied.
					  		String star = StringUtil.decimalToHex(byte_template[1]);
					  		String star2 = StringUtil.decimalToHex(byte_template[sizeTPL+1]);
					  		newTemplate = new byte[sizeTPL*2];
					  		int index = 0;
					  		
					  		// a template filled with '*' (0x2A) means no finger is enrolled
					  		if(star.equals("2A")){
					  			useFg = useFg + "1";
					  			for(int i=0; i<sizeTPL; i++){
								  	  newTemplate[index] = (byte)'*';
								  	  index ++;
								}
					  		}else{
					  			useFg = useFg + "0";
					  			for(int i=0; i<sizeTPL; i++){
								  	  newTemplate[index] = (byte)(byte_template[i] & 0xFF);
								  	  index ++;
								}
					  		}
					  		
					  		if(star2.equals("2A")){
					  			useFg = useFg + "1";
					  			for(int i=0; i<sizeTPL; i++){
								  	  newTemplate[index] = (byte)'*';
								  	  index ++;
								}
					  		}else{
					  			useFg = useFg + "0";
					  			for(int i=sizeTPL; i<sizeTPL*2; i++){
								  	  newTemplate[index] = (byte)(byte_template[i] & 0xFF);
								  	  index ++;
								}
					  		}
				      }
				  }
			  }
			  byte[] b_data1 = null;
		      try {
				  // With a 16-character card and name, the 3-character customer code, a
				  // 2-character issue and single-byte characters, this header fills 40 bytes; the
				  // stored finger flag and two half flags then add 3, giving the 43 in lenCmd.
				  b_data1 = (idcard + idname + cuscode + issue + app_code + sec_tor + clear).getBytes(LabelUtil.fontThaiByte);
			  } catch (UnsupportedEncodingException e) {
					e.printStackTrace();
			  }	  	
			 
			  // The array is sized to lenCmd up front, so any bytes not written stay zero.
			  result = new byte[lenCmd]; 
			  
			  int index = 0;
			  for(int i=0; i<b_data1.length; i++){
				  result[index] = (byte)(b_data1[i] & 0xFF);
				  index ++;
			  }
			  
			  // an id card not in dbemployee has no finger data to add
			  if(appcode.equals("2") && newTemplate != null){
				  byte[] b_data2 = useFg.getBytes();
				  for(int i=0; i<b_data2.length; i++){
					  result[index] = (byte)(b_data2[i] & 0xFF);
					  index ++;
				  }
				  
				  for(int i=0; i<newTemplate.length; i++){
					  result[index] = (byte)(newTemplate[i] & 0xFF);
					  index ++;
				  }
			  } 
		  }
		  return result;
	}
	
	public synchronized FormatFileID getIDForWriteCard(String id){
		 FormatFileID iddata = null;
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select idcard, issue, use_finger, th_fname, th_sname, en_fname, en_sname from dbemployee e where idcard = ?";
				 // The query uses the trimmed id, while the returned record keeps the id exactly
				 // as passed.
				 ResultSet rsConfig = SQLexecuteFindData("GetIDForWriteCard", sqlStr, id.trim());
				 
				 if(rsConfig != null){
					 if(rsConfig.next()){
						  iddata = new FormatFileID();
						  String nameT = rsConfig.getString("th_fname") + " " + rsConfig.getString("th_sname");
						  if(nameT.trim().equals("")){
							  iddata.setIdName(rsConfig.getString("en_fname") + " " + rsConfig.getString("en_sname"));
						  }else{
							  iddata.setIdName(nameT);
						  }
						  iddata.setIdCard(id);
						  iddata.setIssue(rsConfig.getString("issue"));
						  // use_finger is inverted for the card: a stored "0" becomes "1" and any
						  // other value "0".
						  if(rsConfig.getString("use_finger").equals("0")){
							  iddata.setUseFinger("1");
						  }else{
							  iddata.setUseFinger("0");
						  }
					  }
				 }
				 rsConfig.close();
			 } catch (Exception e) {}
		 }
		 return iddata;
	}	
	
	/**
	 * Reads the first customer_code of dbconfigcorp; a missing row or any exception leaves it
	 * empty.
	 */
	public synchronized String getCustomerCode(){
		 String result = "";
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select customer_code from dbconfigcorp";
				 ResultSet rsConfig = SQLexecuteSearch("GetCustomerCode", sqlStr);
				 
				 if(rsConfig != null){
					 if(rsConfig.next()){
						  result = rsConfig.getString("customer_code");
					 }
				 }
				 rsConfig.close();
			 } catch (Exception e) {}
		 }
		 // Padded with spaces to 3 characters by StringUtil.padStr, so genDataIDForWriteCard can
		 // count on a 3-character code.
		 result = StringUtil.padStr(result, 3, ' ', false);
		 return result;
	}	
	
	/**
	 * Returns emp_card of the first employee with this card, or "" when none is found or the query
	 * fails.
	 */
	public synchronized String findReferenceID(String idcard){
		 String result = "";
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select * from dbemployee where idcard = ? ";
			 	 ResultSet rsConfig = SQLexecuteSearch("Select Reference ID.", sqlStr, idcard);
			 
				 if(rsConfig != null){
					if(rsConfig.next()){
						result = rsConfig.getString("emp_card");
					}
				}
				if(rsConfig != null) rsConfig.close();
			 } catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * The argument is matched against sn_card, and the card of the first matching employee is
	 * returned, or "".
	 */
	public synchronized String findIDCardBySerialNo(String idcard){
		 String result = "";
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select * from dbemployee where sn_card = ? ";
			 	 ResultSet rsConfig = SQLexecuteSearch("Select Serial No.", sqlStr, idcard);
			 
				 if(rsConfig != null){
					if(rsConfig.next()){
						result = rsConfig.getString("idcard");
					}
				}
				if(rsConfig != null) rsConfig.close();
			 } catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Returns reader_func as an int, or 0 when the reader is unknown or the query fails.
	 */
	public synchronized Integer findFunctionOfReaderNo(String reader_no){
		 int result = 0;
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select reader_func from dbreader where reader_no = ? ";
			 	 ResultSet rsConfig = SQLexecuteSearch("SearchFunctionOfReaderNo", sqlStr, reader_no);
			 
				 if(rsConfig != null){
					 if(rsConfig.next()){
						 result = rsConfig.getInt("reader_func");
					 }
				 }
				 if(rsConfig != null) rsConfig.close();
			 } catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * With no ORDER BY, a door with several readers returns whichever reader_no the database lists
	 * first.
	 */
	public synchronized String findReaderNoFromIP(String ip_address){
		 String result = "";
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select rd.reader_no from dbreader rd, dbdoor door where (rd.door_id = door.door_id) and (ip_address = ?) ";
			 	 ResultSet rsConfig = SQLexecuteSearch("SearchReaderNoFromIP", sqlStr, ip_address);
			 
				 if(rsConfig != null){
					if(rsConfig.next()){
						result = rsConfig.getString("reader_no");
					}
				}
				if(rsConfig != null) rsConfig.close();
			 } catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Looks up the location code of a door by door_id, returning "" when none.
	 */
	public synchronized String findLocationID(String taffID){
		 String result = "";
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select locate_code from dbdoor where door_id = ?";
				 ResultSet rsConfig = SQLexecuteSearch("SearchLocationID", sqlStr, taffID);
			 
				 if(rsConfig != null){
					if(rsConfig.next()){
						result = rsConfig.getString("locate_code");
					}
				 }
				 if(rsConfig != null) rsConfig.close();
			 } catch (SQLException e) {}
		 }
		 return result;
	}
	
	// day type: 1-7 for Sunday to Saturday, 8 for a holiday
	public synchronized String dayOfHoliday(){
		 // Date.getDay counts from 0 for Sunday, so Monday gives "2"; without a connection this
		 // weekday value is returned as is.
		 String result = String.valueOf((new Date()).getDay() + 1);
		 
		 if(dbConn != null){
			 try {
				 String holi_date = StringUtil.getFormatDFileW(new Date()); 
				 String sqlStr = "select * from dbholiday where holi_date = ? ";
			 	 ResultSet rsConfig = SQLexecuteSearch("Select Holiday", sqlStr, holi_date);
			 
				 if(rsConfig != null){
					// Jumping to the last row and reading its number counts the holiday rows for
					// today; one or more turns the day type into "8".
					rsConfig.last();
					if(rsConfig.getRow()>0) result = "8";
				 }
				 if(rsConfig != null) rsConfig.close();
			 } catch (SQLException e) {}
		 }
		 return result;
	}
	
	/**
	 * Time code "00" passes at once; otherwise the first time description for the code and today's
	 * day type goes to StringUtil.checkTimeCode with the current time, and no row, no connection
	 * or an SQL error fails.
	 */
	public synchronized boolean isTimeZonePass(String timecode, String tCurrent){
		 boolean result = false;
		 
		 if(dbConn != null){
			 try {
				 // The day type is read first, on the Search channel, and runs even when the code
				 // is "00".
				 String daytype = dayOfHoliday();
				 
				 if(timecode.equals("00")){
					 result = true;
				 }else{
					 String sqlStr = "select td.time1, td.time2, td.time3, td.time4, td.time5 from dbtimezone tz, dbtimedesc td where ((tz.time_id = td.time_id) and (tz.time_code = ?) and (tz.day_type = ?))";
					 ResultSet rsConfig = SQLexecuteFindData("select TimeDesc", sqlStr, timecode, daytype);
					 if(rsConfig != null){
						 if(rsConfig.next()){
							 result = StringUtil.checkTimeCode(rsConfig.getString("time1"), rsConfig.getString("time2"), rsConfig.getString("time3"), rsConfig.getString("time4"), rsConfig.getString("time5"), tCurrent);
						 }
					 }
					 if(rsConfig != null) rsConfig.close();
				 }
			 } catch (SQLException e) {
				 e.printStackTrace();
			 }
		 }
		 return result;
	}
	
	/**
	 * True when at least one employee row has the trimmed card.
	 */
	public synchronized boolean isFoundIDCard(String idcard){
		 boolean result = false;
		 
		 if(dbConn != null){
			 try {
				 String sqlStr = "select * from dbemployee where idcard = ? ";
			 	 ResultSet rsConfig = SQLexecuteFindData("Select Find ID.", sqlStr, idcard.trim());
			 
				 if(rsConfig != null){
					 rsConfig.last();
					 if(rsConfig.getRow()>0) result = true;   
				 }
				 if(rsConfig != null) rsConfig.close();
			 } catch (SQLException e) {}
		 }
		 return result;
	}

	/**
	 * Sets the level columns that the reader is configured to clear to "I", "O" or "0" from the
	 * reader digit; null, blank and sixteen asterisks are ignored. Example: clear_l2 and clear_l4
	 * "1" with digit "2" gives "update dbemployee set level2 = 'O' ,level4 = 'O'  where idcard =
	 * ?".
	 */
	public synchronized boolean updateEmpLevel(String idCard, String taffID){
		 boolean result = false;
		 if(dbConn != null && ((idCard != null) && (!idCard.trim().equals("")) && (!idCard.equals("****************")))){
			try {
			 	 idCard = idCard.trim();
			 	 String statusReader = genStatus(taffID.substring(4, 5));  // reader digit of the reader number
				 String sqlStr = "select level_no, clear_l1, clear_l2, clear_l3, clear_l4, clear_l5 from dbreader where reader_no = ?";
				 ResultSet rsConfig = SQLexecuteFindData("getDescReader", sqlStr, taffID);
				 if(rsConfig == null) return result;
				 // vecIndex gathers level numbers across all rows read for this reader, and each
				 // row with a level_no from 1 to 5 issues its own update.
				 Vector<Integer> vecIndex = new Vector<Integer>();
					 while(rsConfig.next()){
					   int level_no = Integer.parseInt(rsConfig.getString("level_no"));
					   if(level_no >=1 && level_no <=5){
						   if(rsConfig.getString("clear_l1").equals("1")) vecIndex.add(1);
						   if(rsConfig.getString("clear_l2").equals("1")) vecIndex.add(2);
						   if(rsConfig.getString("clear_l3").equals("1")) vecIndex.add(3);
						   if(rsConfig.getString("clear_l4").equals("1")) vecIndex.add(4);
						   if(rsConfig.getString("clear_l5").equals("1")) vecIndex.add(5);
						   if(vecIndex.size()>0){
							   sqlStr = "update dbemployee set ";
							  for(int i=0; i<vecIndex.size(); i++){
								   switch(vecIndex.get(i)){
								       case 1:
								    	       sqlStr = sqlStr + "level1 = '";
								    	       break;
								       case 2:
								    	       sqlStr = sqlStr + "level2 = '";
								    	       break;
								       case 3:
								    	   	   sqlStr = sqlStr + "level3 = '";
								    	   	   break;
								       case 4:
								    	   	   sqlStr = sqlStr + "level4 = '";
								    	   	   break;
								       case 5:
								    	   	   sqlStr = sqlStr + "level5 = '";
								    	   	   break;
								   }
								   // Only the status is put into the text, and genStatus limits it
								   // to "I", "O" or "0"; the card is bound to the final ?.
								   sqlStr = sqlStr + statusReader + "' ";
								   if((vecIndex.size()-1)!=i) sqlStr = sqlStr + ",";
							  }
							  sqlStr = sqlStr + " where idcard = ?";
							   result = SQLexecuteUpdate("update level employee", sqlStr, idCard);
						   }
					   }
					 }
				 rsConfig.close(); 
			} catch (SQLException e) {
				System.out.println("SQLException UpdateEmpLevel = " + e.getMessage());
			}
		 }
		 return result;
	}
	
	public DBParameter getDbParam() {
		return dbParam;
	}

	/**
	 * Takes effect at the next ConnectDatabase or dropTableAndView, which read it afresh; an open
	 * connection keeps its old settings.
	 */
	public void setDbParam(DBParameter dbParam) {
		this.dbParam = dbParam;
	}
	
	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	
	/**
	 * null or "" becomes "0"; any other value is returned unchanged.
	 */
	public String genDefaultFlag(String flag){
		String result = "0";
		if(flag != null && !flag.equals("")) result = flag;
		return result;
	}
	
	/**
	 * "1" becomes "I", "2" becomes "O" and anything else "0".
	 */
	public String genStatus(String st){
		String result = "0";
		if(st.equals("1")){  
			result = "I";
		}else if(st.equals("2")){
			result = "O";
		}
		return result;
	}
	
	// XOR checksum over all bytes, as two upper-case hex digits
	public synchronized String getCrcASCII(byte[] byte_data) 
    {
        String crc = null;
        char tmp = 0x00;
        
        // Starts from the first byte, so the array must hold at least one byte.
        tmp = (char)(byte_data[0] & 0xFF);
        
        for(int i=1; i<byte_data.length; i++) {
            tmp = tmp ^= (byte_data[i] & 0xFF);
        }
        // The XOR of 8-bit values already fits in 8 bits, so this mask keeps the value unchanged.
        // Example: 0x41 and 0x42 give 0x03.
        tmp = (char)((byte)tmp & 0xFF);

        crc = Integer.toHexString(tmp).toUpperCase();
        
        // A value under 0x10 gives one hex digit, so a leading zero is added. Example: 0x03 gives
        // "03".
        if(crc.length() == 1) crc = "0" + crc;
        
        return crc;
    }
	
	/**
	 * Gives the same checksum as the one-array version over the three arrays joined, since XOR is
	 * associative; byte_id must hold at least one byte, byte_card must be present, and a null
	 * template is skipped.
	 */
	public synchronized String getCrcASCII(byte[] byte_id, byte[] byte_template, byte[] byte_card) 
    {
        String crc = null;
        char tmp = 0x00;
        
        tmp = (char)(byte_id[0] & 0xFF);
        
        for(int i=1; i<byte_id.length; i++) {
            tmp = tmp ^= (byte_id[i] & 0xFF);
        }
        
        // Example: id {0x41}, no template and card {0x42} give "03".
        if(byte_template != null){
	        for(int i=0; i<byte_template.length; i++) {
	            tmp = tmp ^= (byte_template[i] & 0xFF);
	        }
        }
        
        for(int i=0; i<byte_card.length; i++) {
            tmp = tmp ^= (byte_card[i] & 0xFF);
        }
        
        tmp = (char)((byte)tmp & 0xFF);

        crc = Integer.toHexString(tmp).toUpperCase();
        
        if(crc.length() == 1) crc = "0" + crc;
        
        return crc;
    }
}
