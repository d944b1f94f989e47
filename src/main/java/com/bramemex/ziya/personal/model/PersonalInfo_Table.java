/*
 * Maps PersonalInfo objects to and from rows of a SQLite table through the DBFlow ModelAdapter
 * contract, with one column per model field: a long id and forty-two text columns. The static
 * Property fields name each column for typed queries. ALL_COLUMN_PROPERTIES, the insert, update
 * and creation SQL, and every bind method list those columns in one shared order, so a parameter's
 * position decides which column it fills. Rows are identified by userid, the table's primary key,
 * and update, delete and exists all match on it, while id is stored as an ordinary integer column.
 * Reading goes the other way: loadFromCursor fills an instance made by newInstance.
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

/**
 * All column descriptors are static and final, so one set is shared by every adapter instance; the
 * only per-instance state is what the superclass keeps from the DatabaseDefinition.
 */
public final class PersonalInfo_Table extends ModelAdapter<PersonalInfo> {
  /**
   * Typed handle for the integer id column; it is not the key, so conditions built on it may match
   * any number of rows.
   */
  public static final Property<Long> id = new Property<Long>(PersonalInfo.class, "id");

  /**
   * Typed handle for the primary-key column; getPrimaryConditionClause builds its equality test
   * from this property, so the existence check depends on it.
   */
  public static final Property<String> userid = new Property<String>(PersonalInfo.class, "userid");

  public static final Property<String> usersig = new Property<String>(PersonalInfo.class, "usersig");

  public static final Property<String> usernum = new Property<String>(PersonalInfo.class, "usernum");

  public static final Property<String> nickname = new Property<String>(PersonalInfo.class, "nickname");

  public static final Property<String> birthday = new Property<String>(PersonalInfo.class, "birthday");

  public static final Property<String> memoText = new Property<String>(PersonalInfo.class, "memoText");

  public static final Property<String> memoSound = new Property<String>(PersonalInfo.class, "memoSound");

  public static final Property<String> age = new Property<String>(PersonalInfo.class, "age");

  public static final Property<String> area = new Property<String>(PersonalInfo.class, "area");

  public static final Property<String> interest = new Property<String>(PersonalInfo.class, "interest");

  public static final Property<String> work = new Property<String>(PersonalInfo.class, "work");

  public static final Property<String> height = new Property<String>(PersonalInfo.class, "height");

  public static final Property<String> wc = new Property<String>(PersonalInfo.class, "wc");

  public static final Property<String> headpho = new Property<String>(PersonalInfo.class, "headpho");

  public static final Property<String> midleheadpho = new Property<String>(PersonalInfo.class, "midleheadpho");

  public static final Property<String> smallheadpho = new Property<String>(PersonalInfo.class, "smallheadpho");

  public static final Property<String> videourl = new Property<String>(PersonalInfo.class, "videourl");

  public static final Property<String> verify = new Property<String>(PersonalInfo.class, "verify");

  public static final Property<String> checkHeadpho = new Property<String>(PersonalInfo.class, "checkHeadpho");

  public static final Property<String> checkvideourl = new Property<String>(PersonalInfo.class, "checkvideourl");

  public static final Property<String> canvideo = new Property<String>(PersonalInfo.class, "canvideo");

  public static final Property<String> canvoice = new Property<String>(PersonalInfo.class, "canvoice");

  public static final Property<String> videoprice = new Property<String>(PersonalInfo.class, "videoprice");

  public static final Property<String> soundprice = new Property<String>(PersonalInfo.class, "soundprice");

  public static final Property<String> assess = new Property<String>(PersonalInfo.class, "assess");

  public static final Property<String> plutevalue = new Property<String>(PersonalInfo.class, "plutevalue");

  public static final Property<String> charmvalue = new Property<String>(PersonalInfo.class, "charmvalue");

  public static final Property<String> minsoundprice = new Property<String>(PersonalInfo.class, "minsoundprice");

  public static final Property<String> maxsoundprice = new Property<String>(PersonalInfo.class, "maxsoundprice");

  public static final Property<String> minvideoprice = new Property<String>(PersonalInfo.class, "minvideoprice");

  public static final Property<String> maxvideoprice = new Property<String>(PersonalInfo.class, "maxvideoprice");

  public static final Property<String> pricedesc = new Property<String>(PersonalInfo.class, "pricedesc");

  public static final Property<String> memomemotime = new Property<String>(PersonalInfo.class, "memomemotime");

  public static final Property<String> rechargemoney = new Property<String>(PersonalInfo.class, "rechargemoney");

  public static final Property<String> rechargemoneydesc = new Property<String>(PersonalInfo.class, "rechargemoneydesc");

  public static final Property<String> earnedmoney = new Property<String>(PersonalInfo.class, "earnedmoney");

  public static final Property<String> earnedmoneydesc = new Property<String>(PersonalInfo.class, "earnedmoneydesc");

  public static final Property<String> bind_qq_nickname = new Property<String>(PersonalInfo.class, "bind_qq_nickname");

  public static final Property<String> bind_wx_nickname = new Property<String>(PersonalInfo.class, "bind_wx_nickname");

  public static final Property<String> bind_twitter_nickname = new Property<String>(PersonalInfo.class, "bind_twitter_nickname");

  public static final Property<String> bind_google_nickname = new Property<String>(PersonalInfo.class, "bind_google_nickname");

  public static final Property<String> bind_facebook_nickname = new Property<String>(PersonalInfo.class, "bind_facebook_nickname");

  /**
   * Holds 43 entries, from id to bind_facebook_nickname, in the same order as the column lists of
   * getCompiledStatementQuery and getCreationQuery. A new column must go in at the same position
   * here, in those queries and in the bind methods, or values land in the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userid,usersig,usernum,nickname,birthday,memoText,memoSound,age,area,interest,work,height,wc,headpho,midleheadpho,smallheadpho,videourl,verify,checkHeadpho,checkvideourl,canvideo,canvoice,videoprice,soundprice,assess,plutevalue,charmvalue,minsoundprice,maxsoundprice,minvideoprice,maxvideoprice,pricedesc,memomemotime,rechargemoney,rechargemoneydesc,earnedmoney,earnedmoneydesc,bind_qq_nickname,bind_wx_nickname,bind_twitter_nickname,bind_google_nickname,bind_facebook_nickname};

  /**
   * The definition is handed to the superclass, which ties this adapter to the database that owns
   * the table.
   */
  public PersonalInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PersonalInfo> getModelClass() {
    return PersonalInfo.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name so SQL uses it exactly as written, matching the quoted column keys
    // used throughout this class.
    return "`PersonalInfo`";
  }

  @Override
  public final PersonalInfo newInstance() {
    // Gives loadFromCursor a blank target to fill; it needs PersonalInfo to have an accessible
    // no-argument constructor.
    return new PersonalInfo();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone, so both
    // "nickname" and "`nickname`" reach the same case below.
    final String __name = QueryBuilder.quoteIfNeeded(name);
    // The match is exact and case-sensitive on the quoted text, so "`NickName`" or a name with
    // extra spaces falls through to the default branch.
    switch (__name) {
      case "`id`": {
        return id;
      }
      case "`userid`": {
        return userid;
      }
      case "`usersig`": {
        return usersig;
      }
      case "`usernum`": {
        return usernum;
      }
      case "`nickname`": {
        return nickname;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`memoText`": {
        return memoText;
      }
      case "`memoSound`": {
        return memoSound;
      }
      case "`age`": {
        return age;
      }
      case "`area`": {
        return area;
      }
      case "`interest`": {
        return interest;
      }
      case "`work`": {
        return work;
      }
      case "`height`": {
        return height;
      }
      case "`wc`": {
        return wc;
      }
      case "`headpho`": {
        return headpho;
      }
      case "`midleheadpho`": {
        return midleheadpho;
      }
      case "`smallheadpho`": {
        return smallheadpho;
      }
      case "`videourl`": {
        return videourl;
      }
      case "`verify`": {
        return verify;
      }
      case "`checkHeadpho`": {
        return checkHeadpho;
      }
      case "`checkvideourl`": {
        return checkvideourl;
      }
      case "`canvideo`": {
        return canvideo;
      }
      case "`canvoice`": {
        return canvoice;
      }
      case "`videoprice`": {
        return videoprice;
      }
      case "`soundprice`": {
        return soundprice;
      }
      case "`assess`": {
        return assess;
      }
      case "`plutevalue`": {
        return plutevalue;
      }
      case "`charmvalue`": {
        return charmvalue;
      }
      case "`minsoundprice`": {
        return minsoundprice;
      }
      case "`maxsoundprice`": {
        return maxsoundprice;
      }
      case "`minvideoprice`": {
        return minvideoprice;
      }
      case "`maxvideoprice`": {
        return maxvideoprice;
      }
      case "`pricedesc`": {
        return pricedesc;
      }
      case "`memomemotime`": {
        return memomemotime;
      }
      case "`rechargemoney`": {
        return rechargemoney;
      }
      case "`rechargemoneydesc`": {
        return rechargemoneydesc;
      }
      case "`earnedmoney`": {
        return earnedmoney;
      }
      case "`earnedmoneydesc`": {
        return earnedmoneydesc;
      }
      case "`bind_qq_nickname`": {
        return bind_qq_nickname;
      }
      case "`bind_wx_nickname`": {
        return bind_wx_nickname;
      }
      case "`bind_twitter_nickname`": {
        return bind_twitter_nickname;
      }
      case "`bind_google_nickname`": {
        return bind_google_nickname;
      }
      case "`bind_facebook_nickname`": {
        return bind_facebook_nickname;
      }
      // Any name not listed here, including a column of another table, ends as an
      // IllegalArgumentException rather than a null return, so a wrong column name fails at the
      // call.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, not a copy, so a write into it changes the result
    // for every later caller.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PersonalInfo model) {
    // Keys carry the same backtick quoting as the SQL, so ContentValues-based writes name the
    // columns exactly as getCreationQuery does; id goes in as a number and every other field as a
    // string.
    values.put("`id`", model.id);
    // A null field is put as an explicit null entry, so the column is written as SQL NULL instead
    // of being left out of the values; the same holds for each text field below.
    values.put("`userid`", model.userid != null ? model.userid : null);
    values.put("`usersig`", model.usersig != null ? model.usersig : null);
    values.put("`usernum`", model.usernum != null ? model.usernum : null);
    values.put("`nickname`", model.nickname != null ? model.nickname : null);
    values.put("`birthday`", model.birthday != null ? model.birthday : null);
    values.put("`memoText`", model.memoText != null ? model.memoText : null);
    values.put("`memoSound`", model.memoSound != null ? model.memoSound : null);
    values.put("`age`", model.age != null ? model.age : null);
    values.put("`area`", model.area != null ? model.area : null);
    values.put("`interest`", model.interest != null ? model.interest : null);
    values.put("`work`", model.work != null ? model.work : null);
    values.put("`height`", model.height != null ? model.height : null);
    values.put("`wc`", model.wc != null ? model.wc : null);
    values.put("`headpho`", model.headpho != null ? model.headpho : null);
    values.put("`midleheadpho`", model.midleheadpho != null ? model.midleheadpho : null);
    values.put("`smallheadpho`", model.smallheadpho != null ? model.smallheadpho : null);
    values.put("`videourl`", model.videourl != null ? model.videourl : null);
    values.put("`verify`", model.verify != null ? model.verify : null);
    values.put("`checkHeadpho`", model.checkHeadpho != null ? model.checkHeadpho : null);
    values.put("`checkvideourl`", model.checkvideourl != null ? model.checkvideourl : null);
    values.put("`canvideo`", model.canvideo != null ? model.canvideo : null);
    values.put("`canvoice`", model.canvoice != null ? model.canvoice : null);
    values.put("`videoprice`", model.videoprice != null ? model.videoprice : null);
    values.put("`soundprice`", model.soundprice != null ? model.soundprice : null);
    values.put("`assess`", model.assess != null ? model.assess : null);
    values.put("`plutevalue`", model.plutevalue != null ? model.plutevalue : null);
    values.put("`charmvalue`", model.charmvalue != null ? model.charmvalue : null);
    values.put("`minsoundprice`", model.minsoundprice != null ? model.minsoundprice : null);
    values.put("`maxsoundprice`", model.maxsoundprice != null ? model.maxsoundprice : null);
    values.put("`minvideoprice`", model.minvideoprice != null ? model.minvideoprice : null);
    values.put("`maxvideoprice`", model.maxvideoprice != null ? model.maxvideoprice : null);
    values.put("`pricedesc`", model.pricedesc != null ? model.pricedesc : null);
    values.put("`memomemotime`", model.memomemotime != null ? model.memomemotime : null);
    values.put("`rechargemoney`", model.rechargemoney != null ? model.rechargemoney : null);
    values.put("`rechargemoneydesc`", model.rechargemoneydesc != null ? model.rechargemoneydesc : null);
    values.put("`earnedmoney`", model.earnedmoney != null ? model.earnedmoney : null);
    values.put("`earnedmoneydesc`", model.earnedmoneydesc != null ? model.earnedmoneydesc : null);
    values.put("`bind_qq_nickname`", model.bind_qq_nickname != null ? model.bind_qq_nickname : null);
    values.put("`bind_wx_nickname`", model.bind_wx_nickname != null ? model.bind_wx_nickname : null);
    values.put("`bind_twitter_nickname`", model.bind_twitter_nickname != null ? model.bind_twitter_nickname : null);
    values.put("`bind_google_nickname`", model.bind_google_nickname != null ? model.bind_google_nickname : null);
    // This last entry matches the final column of ALL_COLUMN_PROPERTIES, giving 43 keys in all.
    values.put("`bind_facebook_nickname`", model.bind_facebook_nickname != null ? model.bind_facebook_nickname : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PersonalInfo model,
      int start) {
    // Each index is the column's 1-based position in the INSERT column list plus start, which
    // shifts the whole block when other placeholders come before it. With start 0, id binds to 1
    // and bind_facebook_nickname to 43; with start 2 they bind to 3 and 45.
    statement.bindLong(1 + start, model.id);
    // bindStringOrNull binds SQL NULL for a null field instead of failing, so any text field may
    // be null on insert.
    statement.bindStringOrNull(2 + start, model.userid);
    statement.bindStringOrNull(3 + start, model.usersig);
    statement.bindStringOrNull(4 + start, model.usernum);
    statement.bindStringOrNull(5 + start, model.nickname);
    statement.bindStringOrNull(6 + start, model.birthday);
    statement.bindStringOrNull(7 + start, model.memoText);
    statement.bindStringOrNull(8 + start, model.memoSound);
    statement.bindStringOrNull(9 + start, model.age);
    statement.bindStringOrNull(10 + start, model.area);
    statement.bindStringOrNull(11 + start, model.interest);
    statement.bindStringOrNull(12 + start, model.work);
    statement.bindStringOrNull(13 + start, model.height);
    statement.bindStringOrNull(14 + start, model.wc);
    statement.bindStringOrNull(15 + start, model.headpho);
    statement.bindStringOrNull(16 + start, model.midleheadpho);
    statement.bindStringOrNull(17 + start, model.smallheadpho);
    statement.bindStringOrNull(18 + start, model.videourl);
    statement.bindStringOrNull(19 + start, model.verify);
    statement.bindStringOrNull(20 + start, model.checkHeadpho);
    statement.bindStringOrNull(21 + start, model.checkvideourl);
    statement.bindStringOrNull(22 + start, model.canvideo);
    statement.bindStringOrNull(23 + start, model.canvoice);
    statement.bindStringOrNull(24 + start, model.videoprice);
    statement.bindStringOrNull(25 + start, model.soundprice);
    statement.bindStringOrNull(26 + start, model.assess);
    statement.bindStringOrNull(27 + start, model.plutevalue);
    statement.bindStringOrNull(28 + start, model.charmvalue);
    statement.bindStringOrNull(29 + start, model.minsoundprice);
    statement.bindStringOrNull(30 + start, model.maxsoundprice);
    statement.bindStringOrNull(31 + start, model.minvideoprice);
    statement.bindStringOrNull(32 + start, model.maxvideoprice);
    statement.bindStringOrNull(33 + start, model.pricedesc);
    statement.bindStringOrNull(34 + start, model.memomemotime);
    statement.bindStringOrNull(35 + start, model.rechargemoney);
    statement.bindStringOrNull(36 + start, model.rechargemoneydesc);
    statement.bindStringOrNull(37 + start, model.earnedmoney);
    statement.bindStringOrNull(38 + start, model.earnedmoneydesc);
    statement.bindStringOrNull(39 + start, model.bind_qq_nickname);
    statement.bindStringOrNull(40 + start, model.bind_wx_nickname);
    statement.bindStringOrNull(41 + start, model.bind_twitter_nickname);
    statement.bindStringOrNull(42 + start, model.bind_google_nickname);
    // Forty-three bindings in all, one per placeholder in getCompiledStatementQuery; their count
    // and order must stay equal to that query's column list.
    statement.bindStringOrNull(43 + start, model.bind_facebook_nickname);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PersonalInfo model) {
    // Indexes 1 to 43 fill the SET list of getUpdateStatementQuery in the same column order as the
    // insert, with no start offset; id is rewritten along with every other column.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.userid);
    statement.bindStringOrNull(3, model.usersig);
    statement.bindStringOrNull(4, model.usernum);
    statement.bindStringOrNull(5, model.nickname);
    statement.bindStringOrNull(6, model.birthday);
    statement.bindStringOrNull(7, model.memoText);
    statement.bindStringOrNull(8, model.memoSound);
    statement.bindStringOrNull(9, model.age);
    statement.bindStringOrNull(10, model.area);
    statement.bindStringOrNull(11, model.interest);
    statement.bindStringOrNull(12, model.work);
    statement.bindStringOrNull(13, model.height);
    statement.bindStringOrNull(14, model.wc);
    statement.bindStringOrNull(15, model.headpho);
    statement.bindStringOrNull(16, model.midleheadpho);
    statement.bindStringOrNull(17, model.smallheadpho);
    statement.bindStringOrNull(18, model.videourl);
    statement.bindStringOrNull(19, model.verify);
    statement.bindStringOrNull(20, model.checkHeadpho);
    statement.bindStringOrNull(21, model.checkvideourl);
    statement.bindStringOrNull(22, model.canvideo);
    statement.bindStringOrNull(23, model.canvoice);
    statement.bindStringOrNull(24, model.videoprice);
    statement.bindStringOrNull(25, model.soundprice);
    statement.bindStringOrNull(26, model.assess);
    statement.bindStringOrNull(27, model.plutevalue);
    statement.bindStringOrNull(28, model.charmvalue);
    statement.bindStringOrNull(29, model.minsoundprice);
    statement.bindStringOrNull(30, model.maxsoundprice);
    statement.bindStringOrNull(31, model.minvideoprice);
    statement.bindStringOrNull(32, model.maxvideoprice);
    statement.bindStringOrNull(33, model.pricedesc);
    statement.bindStringOrNull(34, model.memomemotime);
    statement.bindStringOrNull(35, model.rechargemoney);
    statement.bindStringOrNull(36, model.rechargemoneydesc);
    statement.bindStringOrNull(37, model.earnedmoney);
    statement.bindStringOrNull(38, model.earnedmoneydesc);
    statement.bindStringOrNull(39, model.bind_qq_nickname);
    statement.bindStringOrNull(40, model.bind_wx_nickname);
    statement.bindStringOrNull(41, model.bind_twitter_nickname);
    statement.bindStringOrNull(42, model.bind_google_nickname);
    statement.bindStringOrNull(43, model.bind_facebook_nickname);
    // Index 44 is the WHERE placeholder and takes the model's current userid, the same value bound
    // at index 2. The update therefore targets the row whose key already equals that value: a
    // model with userid "u1" rewrites the row keyed "u1" and no other. If userid is changed on a
    // loaded model, the update looks for the new key and does not touch the old row.
    statement.bindStringOrNull(44, model.userid);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PersonalInfo model) {
    // The key is the only placeholder in getDeleteStatementQuery, so this removes the row whose
    // userid equals the model's. A null userid binds NULL, and since userid = NULL is never true
    // in SQL, nothing is deleted.
    statement.bindStringOrNull(1, model.userid);
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Forty-three placeholders, one per column. The INSERT has no conflict clause, so inserting a
    // model whose userid already has a row breaks the primary key constraint and the database
    // rejects it.
    return "INSERT INTO `PersonalInfo`(`id`,`userid`,`usersig`,`usernum`,`nickname`,`birthday`,`memoText`,`memoSound`,`age`,`area`,`interest`,`work`,`height`,`wc`,`headpho`,`midleheadpho`,`smallheadpho`,`videourl`,`verify`,`checkHeadpho`,`checkvideourl`,`canvideo`,`canvoice`,`videoprice`,`soundprice`,`assess`,`plutevalue`,`charmvalue`,`minsoundprice`,`maxsoundprice`,`minvideoprice`,`maxvideoprice`,`pricedesc`,`memomemotime`,`rechargemoney`,`rechargemoneydesc`,`earnedmoney`,`earnedmoneydesc`,`bind_qq_nickname`,`bind_wx_nickname`,`bind_twitter_nickname`,`bind_google_nickname`,`bind_facebook_nickname`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Every column, userid included, appears in SET, followed by a WHERE on userid, giving 44
    // placeholders that bindToUpdateStatement fills in this order.
    return "UPDATE `PersonalInfo` SET `id`=?,`userid`=?,`usersig`=?,`usernum`=?,`nickname`=?,`birthday`=?,`memoText`=?,`memoSound`=?,`age`=?,`area`=?,`interest`=?,`work`=?,`height`=?,`wc`=?,`headpho`=?,`midleheadpho`=?,`smallheadpho`=?,`videourl`=?,`verify`=?,`checkHeadpho`=?,`checkvideourl`=?,`canvideo`=?,`canvoice`=?,`videoprice`=?,`soundprice`=?,`assess`=?,`plutevalue`=?,`charmvalue`=?,`minsoundprice`=?,`maxsoundprice`=?,`minvideoprice`=?,`maxvideoprice`=?,`pricedesc`=?,`memomemotime`=?,`rechargemoney`=?,`rechargemoneydesc`=?,`earnedmoney`=?,`earnedmoneydesc`=?,`bind_qq_nickname`=?,`bind_wx_nickname`=?,`bind_twitter_nickname`=?,`bind_google_nickname`=?,`bind_facebook_nickname`=? WHERE `userid`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Has a single placeholder, which bindToDeleteStatement fills with the model's userid.
    return "DELETE FROM `PersonalInfo` WHERE `userid`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table is already present, so a column added here
    // does not reach an existing table through this query alone. userid is the table-level PRIMARY
    // KEY, id is a plain INTEGER with no key or autoincrement, and every other column is TEXT, so
    // values such as prices and age are held as strings.
    return "CREATE TABLE IF NOT EXISTS `PersonalInfo`(`id` INTEGER, `userid` TEXT, `usersig` TEXT, `usernum` TEXT, `nickname` TEXT, `birthday` TEXT, `memoText` TEXT, `memoSound` TEXT, `age` TEXT, `area` TEXT, `interest` TEXT, `work` TEXT, `height` TEXT, `wc` TEXT, `headpho` TEXT, `midleheadpho` TEXT, `smallheadpho` TEXT, `videourl` TEXT, `verify` TEXT, `checkHeadpho` TEXT, `checkvideourl` TEXT, `canvideo` TEXT, `canvoice` TEXT, `videoprice` TEXT, `soundprice` TEXT, `assess` TEXT, `plutevalue` TEXT, `charmvalue` TEXT, `minsoundprice` TEXT, `maxsoundprice` TEXT, `minvideoprice` TEXT, `maxvideoprice` TEXT, `pricedesc` TEXT, `memomemotime` TEXT, `rechargemoney` TEXT, `rechargemoneydesc` TEXT, `earnedmoney` TEXT, `earnedmoneydesc` TEXT, `bind_qq_nickname` TEXT, `bind_wx_nickname` TEXT, `bind_twitter_nickname` TEXT, `bind_google_nickname` TEXT, `bind_facebook_nickname` TEXT, PRIMARY KEY(`userid`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PersonalInfo model) {
    // Columns are looked up by name, not position, so the cursor may hold them in any order or
    // hold only some of them; a missing or NULL id becomes the library default of 0.
    model.id = cursor.getLongOrDefault("id");
    // A missing or NULL text column sets the field to null, overwriting whatever the model held
    // before; every line below behaves the same way.
    model.userid = cursor.getStringOrDefault("userid");
    model.usersig = cursor.getStringOrDefault("usersig");
    model.usernum = cursor.getStringOrDefault("usernum");
    model.nickname = cursor.getStringOrDefault("nickname");
    model.birthday = cursor.getStringOrDefault("birthday");
    model.memoText = cursor.getStringOrDefault("memoText");
    model.memoSound = cursor.getStringOrDefault("memoSound");
    model.age = cursor.getStringOrDefault("age");
    model.area = cursor.getStringOrDefault("area");
    model.interest = cursor.getStringOrDefault("interest");
    model.work = cursor.getStringOrDefault("work");
    model.height = cursor.getStringOrDefault("height");
    model.wc = cursor.getStringOrDefault("wc");
    model.headpho = cursor.getStringOrDefault("headpho");
    model.midleheadpho = cursor.getStringOrDefault("midleheadpho");
    model.smallheadpho = cursor.getStringOrDefault("smallheadpho");
    model.videourl = cursor.getStringOrDefault("videourl");
    model.verify = cursor.getStringOrDefault("verify");
    model.checkHeadpho = cursor.getStringOrDefault("checkHeadpho");
    model.checkvideourl = cursor.getStringOrDefault("checkvideourl");
    model.canvideo = cursor.getStringOrDefault("canvideo");
    model.canvoice = cursor.getStringOrDefault("canvoice");
    model.videoprice = cursor.getStringOrDefault("videoprice");
    model.soundprice = cursor.getStringOrDefault("soundprice");
    model.assess = cursor.getStringOrDefault("assess");
    model.plutevalue = cursor.getStringOrDefault("plutevalue");
    model.charmvalue = cursor.getStringOrDefault("charmvalue");
    model.minsoundprice = cursor.getStringOrDefault("minsoundprice");
    model.maxsoundprice = cursor.getStringOrDefault("maxsoundprice");
    model.minvideoprice = cursor.getStringOrDefault("minvideoprice");
    model.maxvideoprice = cursor.getStringOrDefault("maxvideoprice");
    model.pricedesc = cursor.getStringOrDefault("pricedesc");
    model.memomemotime = cursor.getStringOrDefault("memomemotime");
    model.rechargemoney = cursor.getStringOrDefault("rechargemoney");
    model.rechargemoneydesc = cursor.getStringOrDefault("rechargemoneydesc");
    model.earnedmoney = cursor.getStringOrDefault("earnedmoney");
    model.earnedmoneydesc = cursor.getStringOrDefault("earnedmoneydesc");
    model.bind_qq_nickname = cursor.getStringOrDefault("bind_qq_nickname");
    model.bind_wx_nickname = cursor.getStringOrDefault("bind_wx_nickname");
    model.bind_twitter_nickname = cursor.getStringOrDefault("bind_twitter_nickname");
    model.bind_google_nickname = cursor.getStringOrDefault("bind_google_nickname");
    model.bind_facebook_nickname = cursor.getStringOrDefault("bind_facebook_nickname");
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PersonalInfo model) {
    // Builds the condition userid = model.userid, the same key test that the update and delete
    // statements use in their WHERE clauses.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(userid.eq(model.userid));
    return clause;
  }

  @Override
  public final boolean exists(PersonalInfo model, DatabaseWrapper wrapper) {
    // Counts the rows matching the key condition on the given connection and returns true when
    // that count is above zero. Because userid is the primary key, the count is 0 or 1 for a
    // non-null userid.
    return SQLite.selectCountOf().from(PersonalInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }
}
