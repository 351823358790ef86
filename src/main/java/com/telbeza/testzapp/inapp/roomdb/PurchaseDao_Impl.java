/*
 * Reads and writes the purchase table of the Room database. Inserts and deletes each run in a
 * transaction of their own, through a reusable prepared statement that binds a DBPurchase's fields
 * by position. The three reads run SELECTs, find the columns by name and rebuild each row as a
 * DBPurchase, turning SQL NULL into a null string and 0/1 integers into booleans. Each method runs
 * synchronously on the caller's thread. Each read frees its cursor and pooled statement in a
 * finally block, whether or not reading fails.
 */
package com.telbeza.testzapp.inapp.roomdb;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseDao_Impl implements PurchaseDao {
  // The database that every statement and transaction below runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused across insertPurchase calls.
  private final EntityInsertionAdapter<DBPurchase> __insertionAdapterOfDBPurchase;

  private final EntityDeletionOrUpdateAdapter<DBPurchase> __deletionAdapterOfDBPurchase;

  public PurchaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint conflict, such as a duplicate primary key, fail the
    // statement with an exception instead of replacing the stored row.
    this.__insertionAdapterOfDBPurchase = new EntityInsertionAdapter<DBPurchase>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `purchase` (`purchaseToken`,`packageName`,`productId`,`orderId`,`receiptData`,`purchaseTime`,`purchaseState`,`isAcknowledged`,`isAutoRenewing`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPurchase value) {
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseToken());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPackageName());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProductId());
        }
        if (value.getOrderId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrderId());
        }
        if (value.getReceiptData() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReceiptData());
        }
        // Primitive fields cannot be null, so they bind directly without a null branch.
        stmt.bindLong(6, value.getPurchaseTime());
        stmt.bindLong(7, value.getPurchaseState());
        // SQLite has no boolean type, so flags are stored as 1 or 0; acknowledged true becomes 1.
        final int _tmp = value.isAcknowledged() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1 = value.isAutoRenewing() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    // Deletion binds only the purchase token, so the other fields of the DBPurchase passed in play
    // no part in which row goes.
    this.__deletionAdapterOfDBPurchase = new EntityDeletionOrUpdateAdapter<DBPurchase>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `purchase` WHERE `purchaseToken` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBPurchase value) {
        // A null token binds NULL, which matches no row, so nothing is deleted.
        if (value.getPurchaseToken() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPurchaseToken());
        }
      }
    };
  }

  @Override
  public void insertPurchase(final DBPurchase purchase) {
    // Room throws here if the call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict here throws and skips setTransactionSuccessful, so endTransaction in the
      // finally block rolls the insert back and the exception reaches the caller.
      __insertionAdapterOfDBPurchase.insert(purchase);
      // Only reached when the insert did not throw; it marks the transaction for commit at
      // endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePurchase(final DBPurchase purchase) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is dropped; a token with no row deletes
      // nothing and raises no error.
      __deletionAdapterOfDBPurchase.handle(purchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DBPurchase> getAllPurchases() {
    final String _sql = "SELECT * FROM purchase";
    // acquire takes a pooled statement sized for the given argument count, here none; the release
    // in the finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no copied cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfReceiptData = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptData");
      final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
      final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
      final int _cursorIndexOfIsAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcknowledged");
      final int _cursorIndexOfIsAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewing");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<DBPurchase> _result = new ArrayList<DBPurchase>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBPurchase _item;
        final String _tmpPurchaseToken;
        // Nullable text columns are checked first so that SQL NULL maps to a null field.
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpReceiptData;
        if (_cursor.isNull(_cursorIndexOfReceiptData)) {
          _tmpReceiptData = null;
        } else {
          _tmpReceiptData = _cursor.getString(_cursorIndexOfReceiptData);
        }
        final long _tmpPurchaseTime;
        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        final int _tmpPurchaseState;
        _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
        final boolean _tmpIsAcknowledged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAcknowledged);
        // Any non-zero value reads as true: 1 gives true, 0 gives false.
        _tmpIsAcknowledged = _tmp != 0;
        final boolean _tmpIsAutoRenewing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenewing);
        _tmpIsAutoRenewing = _tmp_1 != 0;
        // Arguments follow the constructor's order, which is the same column order the insert
        // uses.
        _item = new DBPurchase(_tmpPurchaseToken,_tmpPackageName,_tmpProductId,_tmpOrderId,_tmpReceiptData,_tmpPurchaseTime,_tmpPurchaseState,_tmpIsAcknowledged,_tmpIsAutoRenewing);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement here frees both even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBPurchase getPurchaseByPurchaseToken(final String purchaseToken) {
    final String _sql = "SELECT * from purchase where purchaseToken = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The token is bound as parameter 1 rather than spliced into the SQL text.
    int _argIndex = 1;
    // A null token binds NULL, and "= NULL" matches no row in SQL, so the lookup then returns
    // null.
    if (purchaseToken == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, purchaseToken);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfReceiptData = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptData");
      final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
      final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
      final int _cursorIndexOfIsAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcknowledged");
      final int _cursorIndexOfIsAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewing");
      final DBPurchase _result;
      // Only the first matching row is read.
      if (_cursor.moveToFirst()) {
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpReceiptData;
        if (_cursor.isNull(_cursorIndexOfReceiptData)) {
          _tmpReceiptData = null;
        } else {
          _tmpReceiptData = _cursor.getString(_cursorIndexOfReceiptData);
        }
        final long _tmpPurchaseTime;
        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        final int _tmpPurchaseState;
        _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
        final boolean _tmpIsAcknowledged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAcknowledged);
        _tmpIsAcknowledged = _tmp != 0;
        final boolean _tmpIsAutoRenewing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenewing);
        _tmpIsAutoRenewing = _tmp_1 != 0;
        // Rebuilt field by field exactly as in getAllPurchases.
        _result = new DBPurchase(_tmpPurchaseToken,_tmpPackageName,_tmpProductId,_tmpOrderId,_tmpReceiptData,_tmpPurchaseTime,_tmpPurchaseState,_tmpIsAcknowledged,_tmpIsAutoRenewing);
      } else {
        // No matching row gives null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      // Freed in the finally block as in getAllPurchases, also when no row matched.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBPurchase getPurchaseByProductId(final String productId) {
    // The query has no ORDER BY, so if several purchases share a product id, which one comes back
    // first is up to SQLite.
    final String _sql = "SELECT * from purchase where productId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPurchaseToken = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseToken");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfReceiptData = CursorUtil.getColumnIndexOrThrow(_cursor, "receiptData");
      final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseTime");
      final int _cursorIndexOfPurchaseState = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseState");
      final int _cursorIndexOfIsAcknowledged = CursorUtil.getColumnIndexOrThrow(_cursor, "isAcknowledged");
      final int _cursorIndexOfIsAutoRenewing = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenewing");
      final DBPurchase _result;
      // Only this first row becomes the result; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpPurchaseToken;
        if (_cursor.isNull(_cursorIndexOfPurchaseToken)) {
          _tmpPurchaseToken = null;
        } else {
          _tmpPurchaseToken = _cursor.getString(_cursorIndexOfPurchaseToken);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpOrderId;
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _tmpOrderId = null;
        } else {
          _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        final String _tmpReceiptData;
        if (_cursor.isNull(_cursorIndexOfReceiptData)) {
          _tmpReceiptData = null;
        } else {
          _tmpReceiptData = _cursor.getString(_cursorIndexOfReceiptData);
        }
        final long _tmpPurchaseTime;
        _tmpPurchaseTime = _cursor.getLong(_cursorIndexOfPurchaseTime);
        final int _tmpPurchaseState;
        _tmpPurchaseState = _cursor.getInt(_cursorIndexOfPurchaseState);
        final boolean _tmpIsAcknowledged;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsAcknowledged);
        _tmpIsAcknowledged = _tmp != 0;
        final boolean _tmpIsAutoRenewing;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsAutoRenewing);
        _tmpIsAutoRenewing = _tmp_1 != 0;
        _result = new DBPurchase(_tmpPurchaseToken,_tmpPackageName,_tmpProductId,_tmpOrderId,_tmpReceiptData,_tmpPurchaseTime,_tmpPurchaseState,_tmpIsAcknowledged,_tmpIsAutoRenewing);
      } else {
        // Null when no purchase has this product id; a null productId also binds NULL and so
        // always lands here.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps straight to a string, long, int or
  // boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
