/*
 * Holds the system-parameter payload that arrives as JSON and lets it travel between Android
 * components. paseSysPamData turns a JSON string into a SysParamBean with Gson, and
 * @SerializedName maps JSON keys onto the fields. The bean and most of its nested types implement
 * Parcelable. Each writeToParcel writes its fields in a fixed order, the matching protected Parcel
 * constructor reads them back in that same order, and each CREATOR calls that constructor. Nested
 * lists go through typed-list or generic-list parcel calls. The msg_list_top_tab list, whose
 * element type is not Parcelable, is carried inside the parcel as a JSON string.
 */
package com.bramemex.ziya.personal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bramemex.ziya.personal.entity.Upgrade;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed payload; the Gson path can fill every field with a matching key, while the
 * parcel path carries only the fields written in writeToParcel.
 */
public class SysParamBean implements Parcelable {

    /**
     * Parcelled as the first int and read back first, so it anchors the start of the parcel
     * layout.
     */
    @SerializedName("errno")
    public int errno;
    @SerializedName("config")
    public ConfigBean config;
    @SerializedName("upgrade")
    public Upgrade upgrade;
    @SerializedName("defaultmessage")
    public DefaultmessageInfo defaultmessage;
    @SerializedName("nearlist")
    public List<NearlistBean> nearlist;
    @SerializedName("hallmenu")
    public List<MenuBean> hallmenu;
    @SerializedName("rankmenu")
    public List<MenuBean> rankmenu;
    @SerializedName("messagemenu")
    public List<MenuBean> messagemenu;
    /**
     * The JSON key is voiceAdapter while the Java field is voiceadapter; the annotation is what
     * links them, and the field's type is the nested voiceAdapter class below.
     */
    @SerializedName("voiceAdapter")
    public voiceAdapter voiceadapter;



    public List<String> service_list;
    /**
     * These lists start empty, so when the JSON omits the key the field stays an empty list
     * instead of null; an explicit null in the JSON still overwrites it with null.
     */
    public List<Offical> official_account = new ArrayList<>();
    public List<SvTab> video_list_config = new ArrayList<>();
    public List<BottomIcon> UserInfoBottomIcon = new ArrayList<>();
    public List<Msg> MsgIcon = new ArrayList<>();
    public boolean needBindPhone;
    public boolean regverLtneedVer;
    public String bind_phone;
    /**
     * MsgTopTab is not Parcelable, so writeToParcel and the Parcel constructor move this list as
     * JSON text.
     */
    public List<MsgTopTab> msg_list_top_tab = new ArrayList<>();
    @SerializedName("abnormalCues")
    public AbnormalCues abnormalCues;
    public String systemUser;

    /**
     * Has no annotation, so Gson fills it from a JSON key with the same name, content.
     */
    private String content;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Parses the whole payload in one Gson call; the result is null when parsing throws, and also
     * when the input is null, because Gson.fromJson returns null for null input.
     */
    public static SysParamBean paseSysPamData(String syspam){
        SysParamBean sysParamBean = null;
        try{
            Gson gson = new Gson();
            sysParamBean = gson.fromJson(syspam, SysParamBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return sysParamBean;
    }

    public SysParamBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must equal the read order in SysParamBean(Parcel). Adding, dropping or
        // moving one write without the same change there shifts every later read onto the wrong
        // bytes.
        dest.writeInt(this.errno);
        // writeParcelable stores the class name before the object's own data, so readParcelable
        // can locate its CREATOR; a null field is written as a marker and read back as null.
        dest.writeParcelable(this.config, flags);
        dest.writeParcelable(this.upgrade, flags);
        dest.writeParcelable(this.defaultmessage, flags);
        // writeTypedList writes a count and then each item without its class name, so the reader
        // must name the CREATOR; a null list is written as count -1 and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.nearlist);
        dest.writeTypedList(this.hallmenu);
        dest.writeTypedList(this.rankmenu);
        dest.writeTypedList(this.messagemenu);
        dest.writeParcelable(this.voiceadapter,flags);
        // writeList tags every element with its type, and Parcelable elements carry their class
        // name, so readList can rebuild Offical, SvTab, BottomIcon and Msg objects without a
        // CREATOR argument.
        dest.writeList(official_account);
        dest.writeList(video_list_config);
        dest.writeList(UserInfoBottomIcon);
        dest.writeList(MsgIcon);
        dest.writeParcelable(this.abnormalCues,flags);
        // Each boolean takes one byte, 1 for true and 0 for false, and is decoded with != 0.
        dest.writeByte(this.needBindPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.regverLtneedVer ? (byte) 1 : (byte) 0);
        dest.writeString(this.bind_phone);
        // Two tabs become one JSON array string holding two objects with name, img and url. A null
        // list is written as the text null and reads back as a null list.
        dest.writeString(new Gson().toJson(this.msg_list_top_tab));
    }

    /**
     * Reads fields strictly in the order writeToParcel wrote them; only CREATOR calls this
     * constructor.
     */
    protected SysParamBean(Parcel in) {
        this.errno = in.readInt();
        // Each nested readParcelable is given the class loader of its own type, so the class name
        // stored by writeParcelable can be resolved.
        this.config = in.readParcelable(ConfigBean.class.getClassLoader());
        this.upgrade = in.readParcelable(Upgrade.class.getClassLoader());
        this.defaultmessage = in.readParcelable(DefaultmessageInfo.class.getClassLoader());
        // createTypedArrayList returns a new list or null, so these fields can be null after
        // unparcelling even when the JSON path gave empty lists.
        this.nearlist = in.createTypedArrayList(NearlistBean.CREATOR);
        this.hallmenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.rankmenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.messagemenu = in.createTypedArrayList(MenuBean.CREATOR);
        this.voiceadapter = in.readParcelable(voiceAdapter.class.getClassLoader());
        // readList appends into the list it is given rather than returning one, so each target
        // list must exist and be empty before the reads below.
        this.official_account = new ArrayList<>();
        this.video_list_config = new ArrayList<>();
        this.UserInfoBottomIcon = new ArrayList<>();
        this.MsgIcon = new ArrayList<>();
        // The bean's own class loader resolves the element class names that writeList stored,
        // which are all nested classes of SysParamBean.
        in.readList(this.official_account,getClass().getClassLoader());
        in.readList(this.video_list_config,getClass().getClassLoader());
        in.readList(this.UserInfoBottomIcon,getClass().getClassLoader());
        in.readList(this.MsgIcon,getClass().getClassLoader());
        this.abnormalCues = in.readParcelable(AbnormalCues.class.getClassLoader());
        this.needBindPhone = in.readByte() != 0;
        this.regverLtneedVer = in.readByte() != 0;
        this.bind_phone = in.readString();
        // The anonymous TypeToken subclass keeps the List<MsgTopTab> element type at runtime, so
        // Gson builds MsgTopTab objects instead of generic maps.
        this.msg_list_top_tab = new Gson().fromJson(in.readString(), new TypeToken<List<MsgTopTab>>(){}.getType());
    }

    public static final Creator<SysParamBean> CREATOR = new Creator<SysParamBean>() {
        @Override
        public SysParamBean createFromParcel(Parcel source) {
            // Any exception thrown while reading is printed and swallowed, so a SysParamBean
            // pulled out of a Bundle or Intent can be null and callers must check for it.
            SysParamBean sysParamBean =null;
            try{
                sysParamBean = new SysParamBean(source);
            }catch (Exception e){
                e.printStackTrace();
            }
            return sysParamBean;
        }

        @Override
        public SysParamBean[] newArray(int size) {
            // Only allocates the array; entries stay null until filled.
            return new SysParamBean[size];
        }
    };


    /**
     * Six string fields from each nearlist entry, parcelled in declaration order; adheight stays
     * as text and is not converted to a number.
     */
    public static class NearlistBean implements Parcelable {

        @SerializedName("key")
        public String key;
        @SerializedName("title")
        public String title;
        @SerializedName("mainadurl")
        public String mainadurl;
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("url")
        public String url;
        @SerializedName("list")
        public String list;

        public NearlistBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Read back in the same order by NearlistBean(Parcel); the order of these writes is
            // the only record of which string is which.
            dest.writeString(this.key);
            dest.writeString(this.title);
            dest.writeString(this.mainadurl);
            dest.writeString(this.adheight);
            dest.writeString(this.url);
            dest.writeString(this.list);
        }


        protected NearlistBean(Parcel in) {
            this.key = in.readString();
            this.title = in.readString();
            this.mainadurl = in.readString();
            this.adheight = in.readString();
            this.url = in.readString();
            this.list = in.readString();
        }

        public static final Creator<NearlistBean> CREATOR = new Creator<NearlistBean>() {
            @Override
            public NearlistBean createFromParcel(Parcel source) {
                return new NearlistBean(source);
            }

            @Override
            public NearlistBean[] newArray(int size) {
                return new NearlistBean[size];
            }
        };
    }

    /**
     * Menu entry with four strings followed by a nested SumMenu list, which is written last and
     * read last.
     */
    public static class MenuBean implements Parcelable {

        @SerializedName("titlename")
        public String titlename;
        @SerializedName("adurl")
        public String adurl;
        @SerializedName("adheight")
        public String adheight;
        @SerializedName("type")
        public String type;
        @SerializedName("summenu")
        public List<SumMenu> summenu;

        public MenuBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.titlename);
            dest.writeString(this.adurl);
            dest.writeString(this.adheight);
            dest.writeString(this.type);
            // A null summenu is written as count -1 and comes back as null, not as an empty list.
            dest.writeTypedList(this.summenu);
        }

        protected MenuBean(Parcel in) {
            this.titlename = in.readString();
            this.adurl = in.readString();
            this.adheight = in.readString();
            this.type = in.readString();
            this.summenu = in.createTypedArrayList(SumMenu.CREATOR);
        }

        public static final Creator<MenuBean> CREATOR = new Creator<MenuBean>() {
            @Override
            public MenuBean createFromParcel(Parcel source) {
                return new MenuBean(source);
            }

            @Override
            public MenuBean[] newArray(int size) {
                return new MenuBean[size];
            }
        };

        /**
         * A name and type pair inside a menu entry; both strings are parcelled in that order.
         */
        public static  class SumMenu implements Parcelable {
            @SerializedName("name")
            public String name;
            @SerializedName("type")
            public String type;

            public SumMenu() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.type);
            }

            protected SumMenu(Parcel in) {
                this.name = in.readString();
                this.type = in.readString();
            }

            public static final Creator<SumMenu> CREATOR = new Creator<SumMenu>() {
                @Override
                public SumMenu createFromParcel(Parcel source) {
                    return new SumMenu(source);
                }

                @Override
                public SumMenu[] newArray(int size) {
                    return new SumMenu[size];
                }
            };
        }
    }

    /**
     * The parcel form carries name, url and img in that order, and the Parcel constructor reads
     * those same three.
     */
    public static class TopMenuBean implements Parcelable {

        public String name;
        public String url;
        public String img;

        public String mark;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.url);
            dest.writeString(this.img);
        }

        public TopMenuBean() {

        }

        protected TopMenuBean(Parcel in) {
            this.name = in.readString();
            this.url = in.readString();
            this.img = in.readString();
        }

        public static final Creator<TopMenuBean> CREATOR = new Creator<TopMenuBean>() {
            @Override
            public TopMenuBean createFromParcel(Parcel source) {
                return new TopMenuBean(source);
            }

            @Override
            public TopMenuBean[] newArray(int size) {
                return new TopMenuBean[size];
            }
        };
    }

    /**
     * Two lists of message strings. writeStringList writes a count and then each string, and a
     * null list comes back as null from createStringArrayList.
     */
    public static class DefaultmessageInfo implements Parcelable {

        @SerializedName("hi_message")
        public List<String> hi_message;
        @SerializedName("refuse_message")
        public List<String> refuse_message;


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStringList(this.hi_message);
            dest.writeStringList(this.refuse_message);
        }

        public DefaultmessageInfo() {
        }

        protected DefaultmessageInfo(Parcel in) {
            this.hi_message = in.createStringArrayList();
            this.refuse_message = in.createStringArrayList();
        }

        public static final Creator<DefaultmessageInfo> CREATOR = new Creator<DefaultmessageInfo>() {
            @Override
            public DefaultmessageInfo createFromParcel(Parcel source) {
                return new DefaultmessageInfo(source);
            }

            @Override
            public DefaultmessageInfo[] newArray(int size) {
                return new DefaultmessageInfo[size];
            }
        };
    }

    /**
     * Configuration block of the payload. Most values are kept as strings exactly as sent,
     * including flag-like values such as isappcheck, wx_isOn and showLocation.
     */
    public static class ConfigBean implements Parcelable {
        @SerializedName("protocol_url")
        public String protocol_url;
        @SerializedName("isappcheck")
        public String isappcheck;
        @SerializedName("qq_appid")
        public String qq_appid;
        @SerializedName("qq_appsecret")
        public String qq_appsecret;
        @SerializedName("wx_appid")
        public String wx_appid;
        @SerializedName("wx_appsecret")
        public String wx_appsecret;
        @SerializedName("face_compare_value")
        public String face_compare_value;
        /**
         * Fields given an empty-string start keep "" when the JSON omits the key, because Gson
         * creates the object with the no-argument constructor before it sets fields. After
         * unparcelling they hold whatever string was written, which can be null.
         */
        @SerializedName("face_compare_dif")
        public String face_compare_dif = "";

        @SerializedName("wxx_fc")
        public String wxx_fc = "";
        @SerializedName("showGuard")
        public String showGuard = "";
        @SerializedName("photo_price")
        public String photo_price = "";
        @SerializedName("wx_isOn")
        public String wx_isOn = "";
        @SerializedName("showLocation")
        public String showLocation = "";
        @SerializedName("ranking_help")
        public String ranking_help = "";
        @SerializedName("trends_help")
        public String trends_help = "";
        @SerializedName("pay_help")
        public String pay_help = "";
        @SerializedName("systemUser")
        public String systemUser = "";
        /**
         * Has no annotation, so Gson matches it by the field name customer_service_wx.
         */
        public List<String> customer_service_wx;

        public boolean isEverydayRecommended;
        public boolean isSpecialCheck;
        public ModalBean modal;

        public List<TabbarBean> tabbar;
        public boolean is_off_secretary_voice_video;

        public List<TabbarBean> getTabbar() {
            return tabbar;
        }

        public void setTabbar(List<TabbarBean> tabbar) {
            this.tabbar = tabbar;
        }

        public boolean isIs_off_secretary_voice_video() {
            return is_off_secretary_voice_video;
        }

        public void setIs_off_secretary_voice_video(boolean is_off_secretary_voice_video) {
            this.is_off_secretary_voice_video = is_off_secretary_voice_video;
        }

        /**
         * Plain holder with no parcel form; Gson fills img and url from the modal object by field
         * name.
         */
        public static class ModalBean {
            public String img;
            public String url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The seventeen strings go first in declaration order, then the boolean as one byte,
            // then the tabbar typed list; ConfigBean(Parcel) mirrors exactly this sequence.
            dest.writeString(this.protocol_url);
            dest.writeString(this.isappcheck);
            dest.writeString(this.qq_appid);
            dest.writeString(this.qq_appsecret);
            dest.writeString(this.wx_appid);
            dest.writeString(this.wx_appsecret);
            dest.writeString(this.face_compare_value);
            dest.writeString(this.face_compare_dif);
            dest.writeString(this.wxx_fc);
            dest.writeString(this.showGuard);
            dest.writeString(this.photo_price);
            dest.writeString(this.wx_isOn);
            dest.writeString(this.showLocation);
            dest.writeString(this.ranking_help);
            dest.writeString(this.trends_help);
            dest.writeString(this.pay_help);
            dest.writeString(this.systemUser);
            // Stored as 1 or 0 and read back with != 0.
            dest.writeByte(this.is_off_secretary_voice_video ? (byte) 1 : (byte) 0);
            // A null tabbar is written as count -1 and read back as null.
            dest.writeTypedList(this.tabbar);
        }

        public ConfigBean() {
        }

        /**
         * Reads in writeToParcel's order; each string read overwrites the empty-string default set
         * by the field initializer.
         */
        protected ConfigBean(Parcel in) {
            this.protocol_url = in.readString();
            this.isappcheck = in.readString();
            this.qq_appid = in.readString();
            this.qq_appsecret = in.readString();
            this.wx_appid = in.readString();
            this.wx_appsecret = in.readString();
            this.face_compare_value = in.readString();
            this.face_compare_dif = in.readString();
            this.wxx_fc = in.readString();
            this.showGuard = in.readString();
            this.photo_price = in.readString();
            this.wx_isOn = in.readString();
            this.showLocation = in.readString();
            this.ranking_help = in.readString();
            this.trends_help = in.readString();
            this.pay_help = in.readString();
            this.systemUser = in.readString();
            this.is_off_secretary_voice_video = in.readByte() != 0;
            this.tabbar = in.createTypedArrayList(TabbarBean.CREATOR);
        }

        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel source) {
                return new ConfigBean(source);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

        /**
         * Tab entry whose four values, sort and hidden included, are all kept as strings; callers
         * must parse them if they need numbers or flags.
         */
        public static class TabbarBean implements Parcelable {
            public   String name;
            public   String sort;
            public   String hidden;
            public   String url;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order name, sort, hidden, url is repeated exactly by TabbarBean(Parcel).
                dest.writeString(this.name);
                dest.writeString(this.sort);
                dest.writeString(this.hidden);
                dest.writeString(this.url);
            }

            public TabbarBean() {
            }

            protected TabbarBean(Parcel in) {
                this.name = in.readString();
                this.sort = in.readString();
                this.hidden = in.readString();
                this.url = in.readString();
            }

            public static final Creator<TabbarBean> CREATOR = new Creator<TabbarBean>() {
                @Override
                public TabbarBean createFromParcel(Parcel source) {
                    return new TabbarBean(source);
                }

                @Override
                public TabbarBean[] newArray(int size) {
                    return new TabbarBean[size];
                }
            };
        }
    }

    /**
     * Four int values under the JSON keys v3, v4, v11 and v12; a key missing from the JSON leaves
     * its field at 0.
     */
    public static class voiceAdapter implements Parcelable {
        @SerializedName("v3")
        public int v3;
        @SerializedName("v4")
        public int v4;
        @SerializedName("v11")
        public int v11;
        @SerializedName("v12")
        public int v12;

        public voiceAdapter() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Four fixed-size ints in key order; the Parcel constructor reads them in the same
            // order.
            dest.writeInt(this.v3);
            dest.writeInt(this.v4);
            dest.writeInt(this.v11);
            dest.writeInt(this.v12);
        }

        protected voiceAdapter(Parcel in) {
            this.v3 = in.readInt();
            this.v4 = in.readInt();
            this.v11 = in.readInt();
            this.v12 = in.readInt();
        }

        public static final Parcelable.Creator<voiceAdapter> CREATOR = new Parcelable.Creator<voiceAdapter>() {
            @Override
            public voiceAdapter createFromParcel(Parcel source) {
                return new voiceAdapter(source);
            }

            @Override
            public voiceAdapter[] newArray(int size) {
                return new voiceAdapter[size];
            }
        };
    }


/**
 * Gson maps the JSON key user_id onto userId, while name, head and memotext match by field name.
 */
public static class Offical implements Parcelable {
    @SerializedName("user_id")
    private String userId;
    private String name;
    private String head;
    private String memotext;

    /**
     * Reads userId, name, head and memotext in the order writeToParcel writes them.
     */
    protected Offical(Parcel in) {
        userId = in.readString();
        name = in.readString();
        head = in.readString();
        memotext = in.readString();
    }

    public static final Creator<Offical> CREATOR = new Creator<Offical>() {
        @Override
        public Offical createFromParcel(Parcel in) {
            return new Offical(in);
        }

        @Override
        public Offical[] newArray(int size) {
            return new Offical[size];
        }
    };

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead() {
        return head;
    }

    public void setMemotext(String memotext) {
        this.memotext = memotext;
    }

    public String getMemotext() {
        return memotext;
    }

    public Offical() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same four-string order that Offical(Parcel) reads.
        dest.writeString(userId);
        dest.writeString(name);
        dest.writeString(head);
        dest.writeString(memotext);
    }

}

/**
 * Icon entry with two strings and an int named show, which is kept as the raw number from the
 * JSON.
 */
public static class BottomIcon implements Parcelable {
    @SerializedName("icon")
    private String icon;
    @SerializedName("txt")
    private String txt;
    @SerializedName("show")
    private int show;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Strings first and then the int; BottomIcon(Parcel) reads icon, txt and show in the same
        // order.
        parcel.writeString(icon);
        parcel.writeString(txt);
        parcel.writeInt(show);
    }

    protected BottomIcon(Parcel in) {
        icon = in.readString();
        txt = in.readString();
        show = in.readInt();
    }

    /**
     * The CREATOR's generic type names the nested class in full, SysParamBean.BottomIcon, which is
     * the same class as BottomIcon here.
     */
    public static final Creator<SysParamBean.BottomIcon> CREATOR = new Creator<SysParamBean.BottomIcon>() {
        @Override
        public SysParamBean.BottomIcon createFromParcel(Parcel in) {
            return new SysParamBean.BottomIcon(in);
        }

        @Override
        public SysParamBean.BottomIcon[] newArray(int size) {
            return new SysParamBean.BottomIcon[size];
        }
    };


    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}


    /**
     * A txt and show pair, parcelled as a string followed by an int.
     */
    public static class Msg implements Parcelable {

    @SerializedName("txt")
    private String txt;
    @SerializedName("show")
    private int show;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The string comes before the int, matching Msg(Parcel).
        parcel.writeString(txt);
        parcel.writeInt(show);
    }

    protected Msg(Parcel in) {
        txt = in.readString();
        show = in.readInt();
    }

    public static final Parcelable.Creator<Msg> CREATOR = new Parcelable.Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel in) {
            return new Msg(in);
        }

        @Override
        public Msg[] newArray(int size) {
            return new Msg[size];
        }
    };


    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }
}

/**
 * A name and tab pair; Gson matches both fields by name, and both are parcelled as strings in that
 * order.
 */
public static class SvTab implements Parcelable {
    private String name;
    private String tab;
    protected SvTab(Parcel in) {
        name = in.readString();
        tab = in.readString();
    }



    public static final Creator<SvTab> CREATOR = new Creator<SvTab>() {
        @Override
        public SvTab createFromParcel(Parcel in) {
            return new SvTab(in);
        }

        @Override
        public SvTab[] newArray(int size) {
            return new SvTab[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as name then tab, the order SvTab(Parcel) reads.
        parcel.writeString(name);
        parcel.writeString(tab);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}

    /**
     * Six text values taken from the abnormalCues object, each under a JSON key equal to its field
     * name.
     */
    public static class AbnormalCues implements Parcelable {

    @SerializedName("no_network")
    public String no_network;
    @SerializedName("have_network")
    public String have_network;
    @SerializedName("ip_err")
    public String ip_err;
    @SerializedName("err_top")
    public String err_top;
    @SerializedName("err_bot")
    public String err_bot;
    @SerializedName("exit")
    public String exit;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Six strings in declaration order; AbnormalCues(Parcel) reads them in exactly this
        // sequence.
        dest.writeString(this.no_network);
        dest.writeString(this.have_network);
        dest.writeString(this.ip_err);
        dest.writeString(this.err_top);
        dest.writeString(this.err_bot);
        dest.writeString(this.exit);
    }

    /**
     * Reads the six strings back in the order they were written.
     */
    protected AbnormalCues(Parcel in) {
        this.no_network = in.readString();
        this.have_network = in.readString();
        this.ip_err = in.readString();
        this.err_top = in.readString();
        this.err_bot = in.readString();
        this.exit = in.readString();
    }

    public static final Creator<AbnormalCues> CREATOR = new Creator<AbnormalCues>() {
        @Override
        public AbnormalCues createFromParcel(Parcel source) {
            return new AbnormalCues(source);
        }

        @Override
        public AbnormalCues[] newArray(int size) {
            return new AbnormalCues[size];
        }
    };
}

    /**
     * One entry of the menu above the message centre: name, icon and the in:// or web link it opens.
     */
    public static class MsgTopTab {
        /**
         * There are no setters, so Gson sets these private fields by reflection. Because the class
         * is not Parcelable, SysParamBean moves lists of it as JSON text.
         */
        private String name;
        private String img;
        private String url;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
