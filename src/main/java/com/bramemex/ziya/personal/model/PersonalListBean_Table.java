/*
 * Maps PersonalListBean objects to the `PersonalListBean` SQLite table through DBFlow's
 * ModelAdapter contract. The static Property fields name the sixteen columns for query building.
 * The SQL strings below fix a column order that every bind method must follow by placeholder
 * position. Inserts leave out id so SQLite's AUTOINCREMENT assigns it, and updateAutoIncrement
 * then writes the new key back into the model. Updates, deletes and existence checks match rows on
 * that id, and loadFromCursor reverses the mapping when rows are read.
 */
package com.bramemex.ziya.personal.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class PersonalListBean_Table extends ModelAdapter<PersonalListBean> {
  /**
   * Primary Key
   */
  public static final Property<Long> id = new Property<Long>(PersonalListBean.class, "id");

  /**
   * Declared UNIQUE ON CONFLICT FAIL in getCreationQuery, so inserting a second row with the same
   * value makes that statement fail rather than replace the existing row.
   */
  public static final Property<String> usernum = new Property<String>(PersonalListBean.class, "usernum");

  public static final Property<String> nickname = new Property<String>(PersonalListBean.class, "nickname");

  public static final Property<String> headpho = new Property<String>(PersonalListBean.class, "headpho");

  public static final Property<String> videourl = new Property<String>(PersonalListBean.class, "videourl");

  public static final Property<String> verify = new Property<String>(PersonalListBean.class, "verify");

  public static final Property<String> hint = new Property<String>(PersonalListBean.class, "hint");

  public static final Property<String> rechargemoney = new Property<String>(PersonalListBean.class, "rechargemoney");

  public static final Property<String> rechargemoneydesc = new Property<String>(PersonalListBean.class, "rechargemoneydesc");

  public static final Property<String> gopay = new Property<String>(PersonalListBean.class, "gopay");

  public static final Property<String> goexchange = new Property<String>(PersonalListBean.class, "goexchange");

  public static final Property<String> earnedmoney = new Property<String>(PersonalListBean.class, "earnedmoney");

  public static final Property<String> earnedmoneydesc = new Property<String>(PersonalListBean.class, "earnedmoneydesc");

  public static final Property<String> helps_url = new Property<String>(PersonalListBean.class, "helps_url");

  public static final Property<String> boxmenujson = new Property<String>(PersonalListBean.class, "boxmenujson");

  public static final Property<String> linemenujson = new Property<String>(PersonalListBean.class, "linemenujson");

  /**
   * The order is id followed by the other columns as declared, the same order used by
   * getCompiledStatementQuery, getUpdateStatementQuery and getCreationQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, usernum, nickname, headpho, videourl, verify, hint, rechargemoney, rechargemoneydesc, gopay, goexchange, earnedmoney, earnedmoneydesc, helps_url, boxmenujson, linemenujson};

  @Override
  public final Class<PersonalListBean> getModelClass() {
    return PersonalListBean.class;
  }

  @Override
  public final String getTableName() {
    return "`PersonalListBean`";
  }

  @Override
  public final PersonalListBean newInstance() {
    return new PersonalListBean();
  }

  public PersonalListBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Property getProperty(String columnName) {
    // A name is wrapped in backticks unless it is already quoted, so "usernum" and "`usernum`"
    // reach the same case. Any other name, such as a column from a different table, throws.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`":
        return id;
      case "`usernum`":
        return usernum;
      case "`nickname`":
        return nickname;
      case "`headpho`":
        return headpho;
      case "`videourl`":
        return videourl;
      case "`verify`":
        return verify;
      case "`hint`":
        return hint;
      case "`rechargemoney`":
        return rechargemoney;
      case "`rechargemoneydesc`":
        return rechargemoneydesc;
      case "`gopay`":
        return gopay;
      case "`goexchange`":
        return goexchange;
      case "`earnedmoney`":
        return earnedmoney;
      case "`earnedmoneydesc`":
        return earnedmoneydesc;
      case "`helps_url`":
        return helps_url;
      case "`boxmenujson`":
        return boxmenujson;
      case "`linemenujson`":
        return linemenujson;
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(PersonalListBean model, Number id) {
    // Writes back the key assigned on insert, so later update, delete and exists calls target the
    // new row, since they all match on id.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(PersonalListBean model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PersonalListBean model) {
    // id is left out here so the database's AUTOINCREMENT chooses it. Null fields are stored as
    // SQL NULL.
    values.put("`usernum`", model.usernum != null ? model.usernum : null);
    values.put("`nickname`", model.nickname != null ? model.nickname : null);
    values.put("`headpho`", model.headpho != null ? model.headpho : null);
    values.put("`videourl`", model.videourl != null ? model.videourl : null);
    values.put("`verify`", model.verify != null ? model.verify : null);
    values.put("`hint`", model.hint != null ? model.hint : null);
    values.put("`rechargemoney`", model.rechargemoney != null ? model.rechargemoney : null);
    values.put("`rechargemoneydesc`", model.rechargemoneydesc != null ? model.rechargemoneydesc : null);
    values.put("`gopay`", model.gopay != null ? model.gopay : null);
    values.put("`goexchange`", model.goexchange != null ? model.goexchange : null);
    values.put("`earnedmoney`", model.earnedmoney != null ? model.earnedmoney : null);
    values.put("`earnedmoneydesc`", model.earnedmoneydesc != null ? model.earnedmoneydesc : null);
    values.put("`helps_url`", model.helps_url != null ? model.helps_url : null);
    values.put("`boxmenujson`", model.boxmenujson != null ? model.boxmenujson : null);
    values.put("`linemenujson`", model.linemenujson != null ? model.linemenujson : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PersonalListBean model) {
    // Puts id ahead of the other columns, so the row keeps the model's current key instead of
    // receiving a new one.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalListBean model, int start) {
    // Positions are offset by start. With start 0 they fill the 15 placeholders of
    // getInsertStatementQuery, and with start 1 they land at 2 to 16, after id. bindStringOrNull
    // binds a null field as SQL NULL.
    statement.bindStringOrNull(1 + start, model.usernum);
    statement.bindStringOrNull(2 + start, model.nickname);
    statement.bindStringOrNull(3 + start, model.headpho);
    statement.bindStringOrNull(4 + start, model.videourl);
    statement.bindStringOrNull(5 + start, model.verify);
    statement.bindStringOrNull(6 + start, model.hint);
    statement.bindStringOrNull(7 + start, model.rechargemoney);
    statement.bindStringOrNull(8 + start, model.rechargemoneydesc);
    statement.bindStringOrNull(9 + start, model.gopay);
    statement.bindStringOrNull(10 + start, model.goexchange);
    statement.bindStringOrNull(11 + start, model.earnedmoney);
    statement.bindStringOrNull(12 + start, model.earnedmoneydesc);
    statement.bindStringOrNull(13 + start, model.helps_url);
    statement.bindStringOrNull(14 + start, model.boxmenujson);
    statement.bindStringOrNull(15 + start, model.linemenujson);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PersonalListBean model) {
    // id takes placeholder 1 of getCompiledStatementQuery, so passing start 1 shifts the remaining
    // columns; for example, usernum goes to 1 + 1 = 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalListBean model) {
    // Placeholders 1 to 16 fill the SET list in ALL_COLUMN_PROPERTIES order, and 17 is the WHERE
    // id. Both carry model.id, so the key is rewritten to its same value.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.usernum);
    statement.bindStringOrNull(3, model.nickname);
    statement.bindStringOrNull(4, model.headpho);
    statement.bindStringOrNull(5, model.videourl);
    statement.bindStringOrNull(6, model.verify);
    statement.bindStringOrNull(7, model.hint);
    statement.bindStringOrNull(8, model.rechargemoney);
    statement.bindStringOrNull(9, model.rechargemoneydesc);
    statement.bindStringOrNull(10, model.gopay);
    statement.bindStringOrNull(11, model.goexchange);
    statement.bindStringOrNull(12, model.earnedmoney);
    statement.bindStringOrNull(13, model.earnedmoneydesc);
    statement.bindStringOrNull(14, model.helps_url);
    statement.bindStringOrNull(15, model.boxmenujson);
    statement.bindStringOrNull(16, model.linemenujson);
    statement.bindLong(17, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalListBean model) {
    // The only placeholder is the WHERE id in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getInsertStatementQuery() {
    // Fifteen placeholders, one per non-key column, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `PersonalListBean`(`usernum`,`nickname`,`headpho`,`videourl`,`verify`,`hint`,`rechargemoney`,`rechargemoneydesc`,`gopay`,`goexchange`,`earnedmoney`,`earnedmoneydesc`,`helps_url`,`boxmenujson`,`linemenujson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Sixteen placeholders including id, filled by bindToStatement.
    return "INSERT INTO `PersonalListBean`(`id`,`usernum`,`nickname`,`headpho`,`videourl`,`verify`,`hint`,`rechargemoney`,`rechargemoneydesc`,`gopay`,`goexchange`,`earnedmoney`,`earnedmoneydesc`,`helps_url`,`boxmenujson`,`linemenujson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PersonalListBean` SET `id`=?,`usernum`=?,`nickname`=?,`headpho`=?,`videourl`=?,`verify`=?,`hint`=?,`rechargemoney`=?,`rechargemoneydesc`=?,`gopay`=?,`goexchange`=?,`earnedmoney`=?,`earnedmoneydesc`=?,`helps_url`=?,`boxmenujson`=?,`linemenujson`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PersonalListBean` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. IF NOT EXISTS makes running
    // this on an existing table do nothing, leaving its columns unchanged.
    return "CREATE TABLE IF NOT EXISTS `PersonalListBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `usernum` TEXT UNIQUE ON CONFLICT FAIL, `nickname` TEXT, `headpho` TEXT, `videourl` TEXT, `verify` TEXT, `hint` TEXT, `rechargemoney` TEXT, `rechargemoneydesc` TEXT, `gopay` TEXT, `goexchange` TEXT, `earnedmoney` TEXT, `earnedmoneydesc` TEXT, `helps_url` TEXT, `boxmenujson` TEXT, `linemenujson` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalListBean model) {
    // DBFlow's defaults apply to missing or NULL columns: 0 for id and null for each string. A
    // partial projection therefore still loads without throwing.
    model.id = cursor.getLongOrDefault("id");
    model.usernum = cursor.getStringOrDefault("usernum");
    model.nickname = cursor.getStringOrDefault("nickname");
    model.headpho = cursor.getStringOrDefault("headpho");
    model.videourl = cursor.getStringOrDefault("videourl");
    model.verify = cursor.getStringOrDefault("verify");
    model.hint = cursor.getStringOrDefault("hint");
    model.rechargemoney = cursor.getStringOrDefault("rechargemoney");
    model.rechargemoneydesc = cursor.getStringOrDefault("rechargemoneydesc");
    model.gopay = cursor.getStringOrDefault("gopay");
    model.goexchange = cursor.getStringOrDefault("goexchange");
    model.earnedmoney = cursor.getStringOrDefault("earnedmoney");
    model.earnedmoneydesc = cursor.getStringOrDefault("earnedmoneydesc");
    model.helps_url = cursor.getStringOrDefault("helps_url");
    model.boxmenujson = cursor.getStringOrDefault("boxmenujson");
    model.linemenujson = cursor.getStringOrDefault("linemenujson");
  }

  @Override
  public final boolean exists(PersonalListBean model, DatabaseWrapper wrapper) {
    // An id of 0 or less, as on a model never inserted, returns false without any query. Otherwise
    // a COUNT on the primary key clause decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(PersonalListBean.class).where(getPrimaryConditionClause(model))
    .hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalListBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id forms the key, so two models with equal id match the same row whatever their other
    // fields hold.
    clause.and(id.eq(model.id));
    return clause;
  }
}
