package portal;

/**
 * 门户接口替身的路由表：App 调用的每个 /API 路径一行。
 *
 * 加一行：{"/API/模块/动作", "操作", "表名", "选项"}，表的记录放在 data/表名.json（JSON 数组，每条记录有字符串 "fid"，
 * 字段名照 App 的 domain 类读的名字）。
 *   操作：list（按请求里与记录同名的字段筛选，keyword 做关键字搜索，page/pagesize 分页，答 info:[…] 与 count）
 *         detail（按 id 取一条）  create（表单追加一条，新 fid 与时间）  delete（按 id 删）
 *         toggle（每个用户对一条记录的收藏/关注/点赞，答新状态 "1"/"0"）  pay（订单付了没有：只有测试能标已付）
 *         用户：sms（发验证码）register login（手机号+密码）smslogin（手机号+验证码）forgetpwd（验证码改密码）
 *               chphone（换手机号）getinfo update（改资料）avatar（上传头像）check（登录检测）
 *   选项（用 ; 分开）：
 *     login        要有效的 sessionid，否则答 status 1000
 *     filter=a>b   请求字段 a 筛选记录字段 b（可多个，用 , 分开）；fid、sessionid、page、pagesize、keyword 不自动筛选
 *     ignore=a     请求字段 a 不拿来筛选（可多个）
 *     search=a,b   keyword 搜索的字段（默认所有文字字段）
 *     id=a>b       detail/delete/toggle/pay 用请求字段 a 找记录字段 b（默认 fid>fid）
 *     key=k        答案放在信封的哪个键（默认 info；用户操作默认 userinfo）
 *     flat         detail 的记录字段直接放进信封
 *     time=t       create 写入时间的字段（默认 addtime）
 *     owner=o      create 写入当前用户 fid 的字段（默认 userfid，有会话时）
 *     count=c      toggle 同时增减目标记录的计数字段 c
 *     once         toggle 只能做一次，再做答失败（点赞）
 *     paid=p       pay 看的字段（默认 paid，值 "1" 为已付）
 *     msg=m        成功时的 msg
 *     wrap=w       list 的记录放进 {w: […]} 再放进信封
 *     kw=k         list 的关键字取请求字段 k（默认 keyword）
 *     key=a.b      detail 的记录放进信封 a 对象的 b 下
 *     follow=k:t:a>b,…  detail 另答当前用户是否关注了这条记录：表 t 里各字段 b 都等于请求字段 a（@a 取本记录字段 a）
 *                  的记录，在记录旁的 k 下答 {status: 1, scfid: 它的 fid} 或 {status: 0}
 *     now=k        detail 在信封的 k 下答服务器当前时间
 *     take=t:a>b:c create 占一个名额：表 t 里 b 等于请求字段 a 的记录的剩余数 c 减一，为 0 时答失败
 *     price=t:a>b:p  create 订单：金额 zfje 取表 t 里 b 等于请求字段 a 的商品的价格 p，未付
 *     gen=f        create 给记录字段 f 写一个随机码（可多个）
 *     flat         create 的记录字段也直接放进信封
 */
final class Routes {
    static final String[][] TABLE = {
            // base/ 与 base/application
            {"/API/Index/gettownarea", "list", "towns", "filter=ids>city"},
            {"/API/User/dljc", "check", "users", ""},
            {"/API/Download/getversion", "detail", "versions", "id=q>sysversion;flat"},
            {"/API/User/jgtype", "list", "orgtypes", ""},
            {"/API/Bugsj/collect", "create", "bugs", "msg=已提交"},
            {"/API/Index/zftj", "create", "sharecounts", "msg=已统计"},
            {"/API/Share/shareTitle", "detail", "sharetitles", "id=type>type;key=list"},
            // 机构、活动与专题（lesson/activity/organization、activties/、special/）
            {"/API/User/newjgxq", "detail", "organizations",
                    "id=jgfid>fid;key=info.jgxx;follow=wdgz:collections:@userfid>scfid,userfid>userfid"},
            {"/API/User/jgym", "detail", "organizations",
                    "id=fid>userfid;key=info.jgxx;follow=wdsc:collections:@userfid>scfid,userfid>userfid"},
            {"/API/User/jgfx", "detail", "organizations", "id=fid>userfid"},
            {"/API/User/newkcjg", "list", "orglessons", "filter=fid>jgfid;wrap=kclist"},
            {"/API/User/jgkc", "list", "orglessons", "filter=fid>jguserfid;wrap=kclist"},
            {"/API/User/jgzypj", "list", "orgcomments", "filter=jgfid>jgfid;wrap=pjxxlist"},
            {"/API/User/jgsearch", "list", "organizations",
                    "kw=keywords;search=fullname,nickname,descript,address;filter=town>town,area>area;ignore=type,label,tag,city"},
            {"/API/Wdsc/guanzhu", "create", "collections", "login;msg=关注成功"},
            {"/API/Wdsc/qxgz", "delete", "collections", "login;msg=已取消关注"},
            {"/API/Groupb/newhdxq", "detail", "activities", "id=groupid>fid;now=currentbjtime"},
            {"/API/Groupb/hdkclb", "list", "kcmx",
                    "filter=groupid>groupid,town>town,area>area;ignore=type,label,tag,synld,city"},
            {"/API/Groupb/hdkclist", "list", "kcmx", "kw=keywords;filter=fid>groupid,town>town,area>area;ignore=city"},
            {"/API/Kcmxb/newkcxqy", "detail", "kcmx", "id=kcmxfid>fid;key=info.kcinfo"},
            {"/API/Groupb/hdkcbm", "create", "applies",
                    "login;take=kcmx:kcmxfid>fid:syme;gen=hym;key=yyfid;msg=报名成功"},
            {"/API/Groupb/bmjg", "detail", "applies", "login;id=yyfid>fid;flat"},
            {"/API/Bddhjlb/dhjl", "create", "calls", "msg=已统计"},
            {"/API/Yxztb/ztxq", "detail", "specials", ""},
            {"/API/Yxztb/getmblist", "list", "specialmodules", "filter=fid>ztfid"},
            {"/API/Yxztb/goodsinfo", "detail", "goods", "key=info.kcxq"},
            {"/API/Yxztb/scdd", "create", "orders",
                    "login;price=goods:kcmxfid>fid:kcjg;gen=sysno;time=xdsj;key=yyfid;flat;msg=订单已生成"},
    };

    private Routes() {
    }
}
