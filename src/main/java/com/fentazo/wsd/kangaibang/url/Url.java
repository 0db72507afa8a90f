/*
 * Holds the network addresses the app talks to, as string constants. JSON API endpoints are made
 * by appending a relative path to BASE_URL, and web pages by appending one to WEB_URL. A few
 * addresses stand alone, and some short query fragments are meant to be added on by callers.
 * Nothing here sends requests or holds changing state. Every member is a public static final
 * String built only from literals and earlier constants, so each is a compile-time constant that
 * Java copies into the classes that read it. Callers add ids, path segments or fragments
 * themselves, so the last characters of each value matter to them.
 */
package com.fentazo.wsd.kangaibang.url;

/**
 * 接口
 */
public class Url {

    /**
     * Root of every constant built as BASE_URL plus a path. The trailing slash lets each path
     * below begin without one; dropping it would join the host straight onto "api" in all of them.
     * The joined values are inlined into the classes that use them, so a new value reaches those
     * classes only after they are recompiled.
     */
    public final static String BASE_URL = "https://open.appservice.example/";

    /**
     * The base-value lookups share the api/v1/basevalue prefix. GET_LANGCANCER_ALL, GET_LUNGCANCER
     * and GET_LUNGCANCER_NEW are three separate paths, and none is derived from another. Constant
     * names keep their spelling as it stands; renaming one means updating every reader, and the
     * compiler flags each use.
     */
    public final static String PROVICE = BASE_URL + "api/v1/basevalue/provice";
    public final static String GET_LANGCANCER_ALL = BASE_URL + "api/v1/basevalue/langcancerall";
    public final static String GET_LUNGCANCER = BASE_URL + "api/v1/basevalue/langcancer";
    public final static String GET_LUNGCANCER_NEW = BASE_URL + "api/v1/basevalue/lungcancertype";
    public final static String BIG_DISEASE = BASE_URL + "api/v1/basevalue/parentdisease";
    public final static String CHOOSE_DISEASE = BASE_URL + "api/v1/basevalue/disease";
    /**
     * Split over two lines only for width, and it is still one constant. Unlike its neighbours,
     * its path sits under casehistory, not basevalue.
     */
    public final static String CHOOSE_TUMORMARKERS = BASE_URL
            + "api/v1/casehistory/tumormarkers";

    /**
     * The coupon endpoints are grouped by path. COUPON_MYREPORT points at a path ending in 2 while
     * its name has no suffix, so search for the path text, not the name, when tracing it.
     */
    public final static String COUPON_COUPONTIPS = BASE_URL + "api/v1/coupon/coupontips";
    public final static String COUPON_READCOUPONTIPS = BASE_URL + "api/v1/coupon/readcoupontips";
    public final static String COUPON_MY = BASE_URL + "api/v1/coupon/my";
    public final static String COUPON_MYREPORT = BASE_URL + "api/v1/coupon/myreport2";


    /**
     * The follow and cancel-follow pair share the category segment with FOLLOW_LIST, which returns
     * the followed categories.
     */
    public final static String CANCEL_FOLLOW = BASE_URL + "api/v1/category/cancelfollow";
    public final static String ADD_FOLLOW = BASE_URL + "api/v1/category/addfollow";

    public final static String FOLLOW_LIST = BASE_URL + "api/v1/category/followcategorys";


    public final static String SEARCH_KNOW = BASE_URL + "api/v1/knowledge/index";


    public final static String TOPIC = BASE_URL + "api/v1/forummaster/topic";


    public final static String CIRCLE_GRIDVIEW = BASE_URL + "api/v1/forummaster/index2";


    public final static String GET_CATEGORYS = BASE_URL + "api/v1/basevalue/categorys";

    /**
     * The SERVICE2_ group is the only one using the api/v2 prefix. Changing BASE_URL moves these
     * too, but the version segment is fixed inside each path.
     */
    public final static String SERVICE2_HotProducts = BASE_URL + "api/v2/service/GetHotProducts";
    public final static String SERVICE2_Doctors= BASE_URL + "api/v2/service/GetRegistrationDoctors";
    public final static String SERVICE2_Hospitals= BASE_URL + "api/v2/service/GetRegistrationHospitals";
    public final static String SERVICE2_VipRegistration= BASE_URL + "api/v2/service/VipRegistration";
    /**
     * Ends in ?id= with no value, so the caller appends the doctor id directly. For example,
     * SERVICE2_DoctorDetail plus 42 ends in GetRegistrationDoctorDetail?id=42. Any further
     * parameter must follow with &.
     */
    public final static String SERVICE2_DoctorDetail= BASE_URL + "api/v2/service/GetRegistrationDoctorDetail?id=";
    /**
     * Same pattern as the doctor detail: append the hospital id right after the equals sign.
     */
    public final static String SERVICE2_HospitalDetail= BASE_URL + "api/v2/service/GetRegistrationHospitalDetail?id=";


    /**
     * Forum and category listings are split between the forummaster and basevalue segments, so the
     * constant-name prefix CIRCLE_ does not tell which segment a path uses.
     */
    public final static String CIRCLE_HOT_TOPICS = BASE_URL + "api/v1/forummaster/hotornewtopics";
    public final static String CIRCLE_CATEGORY_USER = BASE_URL + "api/v1/basevalue/categorybyuser";
    public final static String CIRCLE_CATEGORY_BOTTOM = BASE_URL + "api/v1/forummaster/topics";
    public final static String CIRCLE_CATEGORY_TOPICS = BASE_URL + "api/v1/forummaster/category1";

    public final static String CIRCLE_SAVE_TAG = BASE_URL + "api/v1/tag/savetags";
    public final static String CIRCLE_TAG = BASE_URL + "api/v1/tag/mytags";


    /**
     * Startup data comes from the basevalue segment, like the other lookup endpoints.
     */
    public final static String START = BASE_URL + "api/v1/basevalue/loading";


    /**
     * The topic comment path carries a V2 suffix while the constant name does not.
     */
    public final static String TOPIC_COMMENT = BASE_URL + "api/v1/forummaster/postsV2";

    public final static String CATEGORYAGG = BASE_URL + "api/v1/forummaster/categoryagg";

    /**
     * Ends in ?topicId= with no value. The caller appends the topic id; for example, adding 15
     * gives Recommendation?topicId=15.
     */
    public final static String TOPIC_Recommendation = BASE_URL + "api/v1/Topic/Recommendation?topicId=";

    /**
     * The account endpoints below share the api/v1/account segment. MSG_LOGIN further down also
     * lives there, despite its MSG_ name.
     */
    public final static String LOGIN = BASE_URL + "api/v1/account/login";

    public final static String SOCIAL_LOGIN = BASE_URL + "api/v1/account/sociallogin";

    /**
     * THRID_REGISTER and REGISTER differ in the path: register2new versus registernew.
     */
    public final static String THRID_REGISTER = BASE_URL + "api/v1/account/register2new";

    public final static String REGISTER = BASE_URL + "api/v1/account/registernew";


    public final static String FIND_PASSWORD = BASE_URL + "api/v1/account/retrievepassword";

    public final static String ACCOUNT_LOGOUT = BASE_URL + "api/v1/account/logout";

    /**
     * The password change sits under member, unlike FIND_PASSWORD and the other account paths
     * above it.
     */
    public final static String CHANGE_PASSWORD = BASE_URL + "api/v1/member/changepassword";

    public final static String PERSON_INFO = BASE_URL + "api/v1/person/info";

    public final static String IS_FOLLOW = BASE_URL + "api/v1/person/isfollow";

    public final static String FOLLOW = BASE_URL + "api/v1/person/follow";

    public final static String GET_FRIEND = BASE_URL + "api/v1/Topic/GetFans";

    /**
     * The person paths here and the mycasehistory paths further down serve similarly named data.
     * Choose by the path, not by the constant name, when picking one.
     */
    public final static String TREAT_TOTAL = BASE_URL + "api/v1/person/treataggregate";

    public final static String TREAT_CURE = BASE_URL + "api/v1/person/treatments";

    /**
     * Split over two lines only for width; the value is a single person path.
     */
    public final static String TREAT_CURE_COMMIT = BASE_URL
            + "api/v1/person/casehistorycommit";

    public final static String TREAT_COMMIT = BASE_URL + "api/v1/person/commits";

    public final static String TREAT_DIAGNOSIS = BASE_URL + "api/v1/person/diagnosises";

    public final static String TREAT_EXAMINE = BASE_URL + "api/v1/person/diseasechecks";

    public final static String FRIEND_AVTIVE = BASE_URL + "api/v1/person/topics";

    public final static String FRIEND_CURE = BASE_URL + "api/v1/person/treat2aggregate";

    public final static String TREAT_SYMPTOM = BASE_URL + "api/v1/person/symptoms";

    public final static String CHANGE_PERSON_BASE_MSG = BASE_URL + "api/v1/member/modifyinfo";

    public final static String PERSON_BASE_MSG = BASE_URL + "api/v1/member/info";

    public final static String INTEGRAL_INFO = BASE_URL + "api/v1/integral/info";

    public final static String COLLECT_TOPIC = BASE_URL + "api/v1/member/topiccollect";

    public final static String COLLECT_NEWS = BASE_URL + "api/v1/member/knowledgecollect";

    public final static String SHARE = BASE_URL + "api/v1/person/share";

    public final static String SHARE_CASE = BASE_URL + "api/v1/member/sharecasehistory";// 分享

    /**
     * COMMENT_TOPIC and REPLY_COMMENT differ only by the trailing 2 on the ReplyTopic path.
     */
    public final static String COMMENT_TOPIC = BASE_URL + "api/v1/Topic/ReplyTopic";

    public final static String REPLY_COMMENT = BASE_URL + "api/v1/Topic/ReplyTopic2";

    /**
     * The mycasehistory paths here read case-history lists. The matching writes use the
     * casehistory segment in the constants that follow.
     */
    public final static String MY_CURE = BASE_URL + "api/v1/mycasehistory/treatments";

    public final static String MY_TUMORMARKERS = BASE_URL + "api/v1/mycasehistory/tumormarker";

    /**
     * Tumor markers have add, modify and remove paths. Symptoms, disease checks and diagnoses
     * below have only add and remove, and their lists come from the MY_ read constants between
     * them.
     */
    public final static String MYCASE_ADD_TUMORMARKERS = BASE_URL + "api/v1/casehistory/addtumormarker";

    public final static String MYCASE_CHANGE_TUMORMARKERS = BASE_URL + "api/v1/casehistory/modifytumormarker";

    public final static String MYCASE_DELETE_MARKER = BASE_URL + "api/v1/casehistory/removetumormarker";

    /**
     * The genetic history add path lives under member rather than casehistory; its read
     * counterpart is MY_HOME further down.
     */
    public final static String MYCASE_ADD_HOME_HISTORY = BASE_URL + "api/v1/member/addgenetichistory";

    public final static String MYCASE_ADD_SYMPTOM = BASE_URL + "api/v1/casehistory/addsymptom";

    public final static String MY_SYMPTOM = BASE_URL + "api/v1/mycasehistory/symptoms";

    public final static String MYCASE_DELETE_SYMPTOM = BASE_URL + "api/v1/casehistory/removesymptom";

    public final static String MYCASE_ADD_CHECK = BASE_URL + "api/v1/casehistory/adddiseasecheck";

    public final static String MY_EXAMINE = BASE_URL + "api/v1/mycasehistory/diseasechecks";

    public final static String MYCASE_DELETE_CHECK = BASE_URL + "api/v1/casehistory/removediseasecheck";

    public final static String MYCASE_ADD_DIAGNOSE = BASE_URL + "api/v1/casehistory/adddiagnosis";

    public final static String MY_DIAGNOSIS = BASE_URL + "api/v1/mycasehistory/diagnosises";

    public final static String MYCASE_DELETE_DIAGNOSE = BASE_URL + "api/v1/casehistory/removediagnosis";

    /**
     * The four treatment kinds each have add, remove and modify paths. The short suffixes MED, FL,
     * OP and OTHER on the delete and edit constants map, in that order, to the usedosage,
     * teletherapy, surgery and othertreat paths used by the ADD_ constants.
     */
    public final static String MYCASE_ADD_USEDOSAGE = BASE_URL + "api/v1/casehistory/addusedosage";

    public final static String MYCASE_ADD_TELETHERAPY = BASE_URL + "api/v1/casehistory/addteletherapy";

    public final static String MYCASE_ADD_OPERATION = BASE_URL + "api/v1/casehistory/addsurgery";

    public final static String MYCASE_ADD_OTHERTREAT = BASE_URL + "api/v1/casehistory/addothertreat";

    public final static String MYCASE_DELETE_MED = BASE_URL + "api/v1/casehistory/removeusedosage";

    public final static String MYCASE_DELETE_FL = BASE_URL + "api/v1/casehistory/removeteletherapy";

    public final static String MYCASE_DELETE_OP = BASE_URL + "api/v1/casehistory/removesurgery";

    public final static String MYCASE_DELETE_OTHER = BASE_URL + "api/v1/casehistory/removeothertreat";

    public final static String MYCASE_EDIT_MED = BASE_URL + "api/v1/casehistory/modifyusedosage";

    public final static String MYCASE_EDIT_FL = BASE_URL + "api/v1/casehistory/modifyteletherapy";
    public final static String MYCASE_EDIT_OP = BASE_URL + "api/v1/casehistory/modifysurgery";
    public final static String MYCASE_EDIT_OTHER = BASE_URL + "api/v1/casehistory/modifyothertreat";

    /**
     * The CHOOSE_ constants fetch the option data used when filling in case-history entries. All
     * of them sit under the casehistory segment.
     */
    public final static String CHOOSE_MEDICINE_DATA = BASE_URL + "api/v1/casehistory/usedosagedata";

    public final static String CHOOSE_MEDICINE_NAME = BASE_URL + "api/v1/casehistory/medicines";

    public final static String CHOOSE_NEW_MEDICINE_NAME = BASE_URL + "api/v1/casehistory/groupmedicines";

    public final static String CHOOSE_MEDICINE_BYEFFECT = BASE_URL + "api/v1/casehistory/sideeffects";

    public final static String CHOOSE_FANGLIAO_DATA = BASE_URL + "api/v1/casehistory/teletherapydata";

    public final static String CHOOSE_DIAGNOSIS_DATA = BASE_URL + "api/v1/casehistory/diagnosisdata";

    public final static String MY_HOME = BASE_URL + "api/v1/member/genetichistory";

    /**
     * Only a prefix ending in a slash; callers append an endpoint name. For example, CHOOSE_OPTION
     * plus "surgerydata" gives exactly the value of CHOOSE_SURGERY_DATA.
     */
    public final static String CHOOSE_OPTION = BASE_URL + "api/v1/casehistory/";

    /**
     * The path carries a trailing 4 that the constant name does not show.
     */
    public final static String SEND_MSG = BASE_URL + "api/v1/account/sendmsg4";

    public final static String INVITE_CODE = BASE_URL + "api/v1/member/invitecode";

    /**
     * The topic token comes from basevalue, not from the Topic segment used by POST_TOPIC.
     */
    public final static String SEND_TOPIC_TOKEN = BASE_URL + "api/v1/basevalue/topictoken";

    /**
     * Built on its own host literal, not on WEB_URL, so changing WEB_URL leaves it as it is. It
     * ends in ?diseaseId= with no value. The caller appends an id and then one of the fragments
     * below; for example, NCI plus 7 plus NCI_YUFANG ends in AppDetail?diseaseId=7&typeId=2.
     */
    public final static String NCI = "http://m.appservice.example/NciList/AppDetail?diseaseId=";
    /**
     * Ends in a slash, so it expects a path segment appended, not a query that continues with &.
     */
    public final static String NCI_LIST = "http://m.appservice.example/NciList/AppIndex/";
    /**
     * Each fragment starts with &, so it can only continue a query that already has a ?, as NCI
     * does once an id is added. The typeId 4 fragments differ only in their issue value.
     */
    public final static String NCI_YUFANG = "&typeId=2";
    public final static String NCI_SHAICHA = "&typeId=3";
    public final static String NCI_BIG_CURE_1 = "&typeId=4&issue=1";
    public final static String NCI_BIG_CURE_2 = "&typeId=4&issue=2";
    public final static String NCI_BIG_CURE_3 = "&typeId=4&issue=3";
    public final static String NCI_BIG_CURE_4 = "&typeId=4&issue=4";
    public final static String NCI_LITTLE_CURE_GUANGFAN = "&typeId=4&issue=6";
    public final static String NCI_LITTLE_CURE_JUXIAN = "&typeId=4&issue=5";
    public final static String NCI_BIG_CURE_GAISHU = "&typeId=4&issue=10";
    public final static String NCI_LITTLE_CURE_GAISHU = "&typeId=4&issue=11";
    public final static String NCI_JIANJIE = "&typeId=1";


    /**
     * Version and message-count lookups use the basevalue and message segments respectively.
     */
    public final static String GET_VERSION = BASE_URL + "api/v1/basevalue/version";

    public final static String GET_MSG_NUM = BASE_URL + "api/v1/message/allcount";

    public final static String MSG_NEWS = BASE_URL + "api/v1/message/systemaggmsg";// 新消息列表

    public final static String MSG_CASE = BASE_URL
            + "api/v1/message/casehistoryaggmsg";// 病历分享

    /**
     * The ring-message path has no comment of its own and sits between the case-history message
     * lists.
     */
    public final static String MSG_CIRCLE = BASE_URL + "api/v1/message/ringmsg";

    public final static String MSG_CURE = BASE_URL
            + "api/v1/message/casehistorymsg";// 私信列表

    public final static String MSG_REMIND = BASE_URL + "api/v1/message/remindmsg";// 提醒列表

    public final static String MSG_SYSTEM = BASE_URL + "api/v1/message/systemmsg";// 系统消息列表

    public final static String MSG_RECIVES = BASE_URL + "api/v1/message/recivesmsg";// 私信更多

    /**
     * A login path kept beside the message constants but under the account segment.
     */
    public final static String MSG_LOGIN = BASE_URL + "api/v1/account/msglogin";

    public final static String SERVICE_RC_TOKEN = BASE_URL + "api/v1/account/rongcloudtoken";

    /**
     * Region data, like provinces, comes from the basevalue segment.
     */
    public final static String GET_REGIONS = BASE_URL + "api/v1/basevalue/regions";

    /**
     * Likes on comments go through forummaster with a capitalised LikePost path segment.
     */
    public final static String COMMENT_LIKE = BASE_URL + "api/v1/forummaster/LikePost";

    /**
     * Root for the web pages below, on a different host from BASE_URL, so moving the API does not
     * move these pages. Like BASE_URL it ends in a slash, so each page path is appended directly.
     */
    public final static String WEB_URL = "http://m.appservice.example/";

    public final static String WEB_PROTOCOL = WEB_URL + "Acccount/Protocol";

    public final static String WEB_DISCLAIMER = WEB_URL + "Service/AppDisclaimer";

    /**
     * A standalone literal not built on WEB_URL, so changing WEB_URL does not affect it.
     */
    public final static String WEB_privacy = "http://www.appservice.example/privacy.html";

    public final static String SERPRO_MIANZE = WEB_URL + "service/appproductdisclaimer";

    /**
     * Constants ending in a slash, such as this one and WEB_TOPIC, WEB_NEWS and WEB_MEDICINE,
     * expect an id or code appended as the last segment. For example, WEB_TOPIC plus 15 ends in
     * Topic/appdetail/15.
     */
    public final static String WEB_CODE = WEB_URL + "member/appinvitecode/";

    public final static String WEB_TOPIC = WEB_URL + "Topic/appdetail/";

    public final static String WEB_CODE_SHARE = WEB_URL + "member/AppShareInviteCode/";

    public final static String WEB_CONTRIBUTE_RULL = WEB_URL + "member/apprule/";

    public final static String WEB_NEWS = WEB_URL + "news/appdetail/";

    public final static String WEB_FANKUI = WEB_URL + "home/appfeedback/";

    public final static String WEB_MEDICINE = WEB_URL + "medicine/appdetail/";

    public final static String WEB_LINCHUANG = WEB_URL + "clinicaltrial/appdetail/";

    public final static String WEB_ACTIVE = WEB_URL + "Activity/appdetail/";

    /**
     * Ends in ?, so the caller appends name=value pairs directly and joins any later ones with &.
     */
    public final static String WEB_BAOMING = WEB_URL + "signup/appsignup?";

    /**
     * Unlike the other html pages, this one already carries a fixed r query parameter. Any extra
     * parameter must be added with &, not ?.
     */
    public final static String WATSON = WEB_URL + "html/watson.html?r=20170901";

    public final static String WEB_MARKER = WEB_URL + "html/apptumormarker.html";

    /**
     * A standalone literal on another host; it does not follow WEB_URL.
     */
    public final static String WEB_LC = "http://www.trialpartner.example/home/withapp";

    public final static String WATSON_MIANZE = WEB_URL + "html/watsondisclaimer.html";

    public final static String WEB_HOWSHARE = WEB_URL + "service/AppHowShare";

    /**
     * Split over two lines, but it is still one constant. It is on its own host, carries a fixed r
     * query parameter, and is built on neither base.
     */
    public final static String APP_LOGO = "http://file.appservice.example/images/applogo.jpg?r="
            + "20170703";

    // 服务
    public final static String SERVICE_MAIN = BASE_URL + "api/v1/service/index";

    /**
     * The service product endpoints share the serviceproduct segment, except the coupon lookup,
     * which sits under coupon.
     */
    public final static String SERVICE_PRODUCT = BASE_URL + "api/v1/serviceproduct/index";
    public final static String SERVICE_PRODUCT_COUPON = BASE_URL + "api/v1/coupon/myserviceproduct";
    public final static String SERVICE_PRODUCT_QUANTITY = BASE_URL + "api/v1/serviceproduct/quantityproduct";
    public final static String SERVICE_PRODUCT_USECOUPON = BASE_URL + "api/v1/serviceproduct/usecoupon";
    public final static String SERVICE_PRODUCT_PAY = BASE_URL + "api/v1/serviceproduct/pay";
    public final static String SERVICE_PRODUCT_DETAIL = BASE_URL + "api/v1/serviceproduct/detail";
    public final static String SERVICE_PRODUCT_COM = BASE_URL + "api/v1/serviceproduct/commentproduct";

    /**
     * The KL_ constants read news, medicine and clinical trial content. Each has its own segment,
     * with search paths beside index paths.
     */
    public final static String KL_ZIXUN_OPTION = BASE_URL + "api/v1/news/search";

    public final static String KL_ZIXUN = BASE_URL + "api/v1/news/index";

    public final static String KL_AGGTEGATE = BASE_URL + "api/v1/news/aggregate2";

    public final static String KL_MEDICINE = BASE_URL + "api/v1/medicine/index";

    public final static String KL_NEWSRELEVANT = BASE_URL + "api/v1/news/newsrelevant";

    public final static String KL_EXPERYSAIES = BASE_URL + "api/v1/news/experysaies";

    public final static String KL_LINCHUANG = BASE_URL + "api/v1/clinicaltrial/index";

    public final static String KL_LINCHUANG_SEARCH = BASE_URL + "api/v1/clinicaltrial/search";

    public final static String SERVICE_CASEHISTORY = BASE_URL + "api/v1/service/casehistory";

    /**
     * The SERVICE_WS_ constants share one path segment for prize, coupon use and payment. The
     * coupon list for the same feature sits under coupon.
     */
    public final static String SERVICE_WS_PRIZE = BASE_URL + "api/v1/watson/watsonprize";

    public final static String SERVICE_WS_USE_COUPON = BASE_URL + "api/v1/watson/watsonusecoupon";

    public final static String SERVICE_WS_PAY = BASE_URL + "api/v1/watson/pay";

    public final static String SERVICE_COUPON_WATSON = BASE_URL + "api/v1/coupon/mywatson";

    public final static String ACTIVE_LIST = BASE_URL + "api/v1/activity/index";

    public final static String ACTIVE_TOPIC_LIST = BASE_URL + "api/v1/activity/topicIndex";

    public final static String ACTIVE_CONTENT = BASE_URL + "api/v1/activity/detail";

    /**
     * In the similarity group, CHART names map to search paths and CASE names to index paths. A
     * numeric suffix on a name matches the same suffix on its path, for example SIMILAR_CHART3 to
     * search3.
     */
    public final static String SIMILAR_CHART = BASE_URL + "api/v1/similarity/search";

    public final static String SIMILAR_RECOMMEND_FRIEND = BASE_URL + "api/v1/similarity/recommendfriend";

    public final static String SIMILAR_RECOMMEND_FRIENDS = BASE_URL + "api/v1/similarity/recommendfriends";

    public final static String SIMILAR_CASE = BASE_URL + "api/v1/similarity/index";

    public final static String SIMILAR_CHART2 = BASE_URL + "api/v1/similarity/search2";

    public final static String SIMILAR_CHART3 = BASE_URL + "api/v1/similarity/search3";

    public final static String SIMILAR_MORE_CHART2 = BASE_URL + "api/v1/similarity/morechart2";

    public final static String SIMILAR_MORE_CHART = BASE_URL + "api/v1/similarity/morechart";

    public final static String SIMILAR_CASE2 = BASE_URL + "api/v1/similarity/index2";

    /**
     * The expert-say detail and two reply-video variants differ only by the trailing 2.
     */
    public final static String EXPERT_SAY = BASE_URL + "api/v1/expertsay/detail";
    public final static String EXPERT_SAY_REPLYVIDEO = BASE_URL + "api/v1/expertsay/replyvideo";
    public final static String EXPERT_SAY_REPLYVIDEO2 = BASE_URL + "api/v1/expertsay/replyvideo2";

    /**
     * The service endpoints under the service segment cover hospitals, medicines, consultation,
     * payment, shared case histories and banners.
     */
    public final static String SERVICE_HOSPITAL = BASE_URL + "api/v1/service/hospitals";

    public final static String SERVICE_TREATPROBLEM = BASE_URL + "api/v1/service/problem";

    public final static String SERVICE_MORE_HOSPTIAL = BASE_URL + "api/v1/service/morehospital";

    public final static String SERVICE_MEDICINES = BASE_URL + "api/v1/service/medicines";

    public final static String SERVICE_CONSULTATION = BASE_URL + "api/v1/service/consultation";

    public final static String SERVICE_PAY = BASE_URL + "api/v1/service/pay";

    public final static String SERVICE_SHARE_CASE = BASE_URL + "api/v1/service/sharecasehistorys";

    public final static String SERVICE_CASE_CONTENT = BASE_URL + "api/v1/service/sharecasehistory";

    public final static String SERVICE_BANNER = BASE_URL + "api/v1/service/servicebanner";

    public final static String PERSON_FINANCE = BASE_URL + "api/v1/service/finance";

    /**
     * Friend lookup and friend search share the friend segment; SEARCH_TOPIC below uses the Topic
     * segment instead.
     */
    public final static String FIND_FRIEND = BASE_URL + "api/v1/friend/index";

    public final static String SEARCH_FRIEND = BASE_URL + "api/v1/friend/search";


    public final static String SEARCH_TOPIC = BASE_URL + "api/v1/Topic/search";

    public final static String SEARCH_TAGS = BASE_URL + "api/v1/basevalue/searchtags";

    /**
     * The posting path carries a trailing 1 that the constant name does not show.
     */
    public final static String POST_TOPIC = BASE_URL + "api/v1/Topic/PostTopic1";

    public final static String SERVICE_SHARE_SEARCH = BASE_URL + "api/v1/service/sharesearch";

    /**
     * The plural and singular favourite paths differ only by a trailing s. News favourites live
     * under member, while topic favourites live under Topic.
     */
    public final static String COLLOW_ALL_NEWS = BASE_URL + "api/v1/member/knowledgefavourites";

    // 已关注的话题
    public final static String COLLOW_ALL_TOPIC = BASE_URL + "api/v1/Topic/favourites";

    public final static String COLLOW_NEWS = BASE_URL + "api/v1/member/knowledgefavourite";

    public final static String COLLOW_TOPIC = BASE_URL + "api/v1/Topic/favourite";

    public final static String IS_COLLOW_NEWS = BASE_URL + "api/v1/member/isknowledgefavourite";

    public final static String MEDICINE_SEARCH = BASE_URL + "api/v1/medicine/search";

    public final static String MEDICINE_FRIEND = BASE_URL + "api/v1/medicine/friends";

    public final static String SATISFY = BASE_URL + "api/v1/person/satisfy";

    /**
     * The chart detail sits with the other mycasehistory read paths.
     */
    public final static String MY_CURE_CHART = BASE_URL + "api/v1/mycasehistory/chartdetail";


    public final static String MY_COMMIT = BASE_URL + "api/v1/mycasehistory/commits";

    /**
     * A reply path under person, not under message, despite the MSG_ name.
     */
    public final static String MSG_REPLY_CASE = BASE_URL + "api/v1/person/casehistorycommit2";

    /**
     * The exchange group covers products, orders and address management, all under the exchange
     * segment.
     */
    public final static String EXCHANGE_PRODUCTS = BASE_URL + "api/v1/exchange/products";

    public final static String EXCHANGE_RECORD = BASE_URL + "api/v1/exchange/myorders";

    public final static String EXCHANGE_MYADDRESSES = BASE_URL + "api/v1/exchange/myaddresses";

    public final static String EXCHANGE_DELETE_ADDRESS = BASE_URL + "api/v1/exchange/deleteaddress";

    public final static String EXCHANGE_ADD_ADDRESS = BASE_URL + "api/v1/exchange/addaddress";

    public final static String EXCHANGE_EDIT_ADDRESS = BASE_URL + "api/v1/exchange/editaddress";

    public final static String EXCHANGE_SET_DEFAULT_ADDRESS = BASE_URL + "api/v1/exchange/setdefaultaddress";

    public final static String EXCHANGE_PRODUCT = BASE_URL + "api/v1/exchange/product";

    public final static String INTEGRALCONSUME = BASE_URL + "api/v1/member/integralconsume";

    public final static String EXCHANGE_CASE = BASE_URL + "api/v1/person/exchangecasehistory";

    public final static String EXCHANGED_CASE_HISTORY = BASE_URL + "api/v1/member/exchangecasehistory";

    /**
     * EXCHANGE_TRIED points at tried2, while EXCHANGE_TRIED_NOADD points at tried without a
     * suffix.
     */
    public final static String EXCHANGE_TRIED = BASE_URL + "api/v1/exchange/tried2";

    public final static String EXCHANGE_TRIED_NOADD = BASE_URL + "api/v1/exchange/tried";

    public final static String EXCHANGE_TRIED_COUPON = BASE_URL + "api/v1/exchange/triedcoupon";

    public final static String CASE_SET = BASE_URL + "api/v1/mycasehistory/setting";

    public final static String COMMIT_CASE = BASE_URL + "api/v1/member/commitcasehistory";

    /**
     * A bare name=value pair with no separator. The caller adds ? or & depending on whether the
     * target already has a query. For example, WEB_TOPIC plus 15 plus "?" plus this value tags a
     * topic link.
     */
    public final static String SHARE_PARAMETER = "source=androidapp";

    public final static String NEW_SHARE = BASE_URL + "api/v1/person/sourceshare";

    public final static String SIGN = BASE_URL + "api/v1/member/sign";

    public final static String IS_SIGN = BASE_URL + "api/v1/member/issign";

    public final static String PERSON_FANSTOPICS = BASE_URL + "api/v1/person/fanstopics";

    /**
     * The account statistics endpoints supply symptom counts and the sex and age chart data.
     */
    public final static String GET_SYMPTOMCOUNT = BASE_URL + "api/v1/account/symptomcount";
    // 性别分布
    public final static String GET_SEX = BASE_URL + "api/v1/account/sexpiechart";
    // 年龄分布
    public final static String GET_AGE = BASE_URL + "api/v1/account/agebarchart";

    /**
     * The balance, withdrawal and exchange report paths all use the service segment.
     */
    public final static String PERSON_BALANCE = BASE_URL + "api/v1/service/withdrawcashlogs";

    public final static String PERSON_WITHDRAWALS = BASE_URL + "api/v1/service/withdrawals";

    public final static String PERSON_EXCHANGE_REPORTS = BASE_URL + "api/v1/service/exchangereports";

    public final static String REPORT_USE_COUPON = BASE_URL + "api/v1/service/reportusecoupon";

    public final static String HAS_PHONE = BASE_URL + "api/v1/basevalue/hasmobilephone";

    /**
     * The two phone-binding paths differ only by a trailing 2, which the HASCODE_ constant uses
     * and the NOCODE_ constant does not.
     */
    public final static String HASCODE_BAND_PHONE = BASE_URL + "api/v1/setting/bingmobilephone2";

    public final static String NOCODE_BAND_PHONE = BASE_URL + "api/v1/setting/bingmobilephone";

    public final static String PERSON_BASE_MSG_OPTION = BASE_URL + "api/v1/member/infodata";

    /**
     * More option-data lookups under casehistory, following the same pattern as the CHOOSE_
     * constants above.
     */
    public final static String CHOOSE_SYMPTOM = BASE_URL + "api/v1/casehistory/basesymptomses";

    public final static String CHOOSE_TRANSFERS = BASE_URL + "api/v1/casehistory/diseasetransfers";

    public final static String CHOOSE_OTHER_DATA = BASE_URL + "api/v1/casehistory/othertreatdata";

    public final static String CHOOSE_SURGERY_DATA = BASE_URL + "api/v1/casehistory/surgerydata";

    public final static String CHOOSE_OPERATION = BASE_URL + "api/v1/casehistory/getbasesurgeries";

    /**
     * CHOOSE_HOSPITAL and SEARCH_HOSPITAL hold the same string, so both reach the same path.
     * Because string constants are interned, they are also the same object. Editing one does not
     * change the other.
     */
    public final static String CHOOSE_HOSPITAL = BASE_URL + "api/v1/casehistory/hospitals";

    public final static String SEARCH_HOSPITAL = BASE_URL + "api/v1/casehistory/hospitals";

    /**
     * Points at a text file under a config segment of BASE_URL rather than at an api path.
     */
    public final static String yuyue = BASE_URL + "config/banben.txt";

}
