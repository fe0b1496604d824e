package portal;

/**
 * 门户接口替身的路由表：App 调用的每个 /API 路径一行。
 *
 * 加一行：{"/API/模块/动作", "操作", "表名", "选项"}，表的记录放在 data/表名.json（JSON 数组，每条记录有字符串 "fid"，
 * 字段名照 App 的 domain 类读的名字）。
 *   操作：list（按请求里与记录同名的字段筛选，keyword 做关键字搜索，page/pagesize 分页，答 info:[…] 与 count）
 *         detail（按 id 取一条）  create（表单追加一条，新 fid 与时间）  delete（按 id 删）
 *         toggle（每个用户对一条记录的收藏/关注/点赞，答新状态 "1"/"0"）  pay（订单付了没有：只有测试能标已付）
 *         order（下一张未付的订单，金额由商品定价×数量−学费券算出）  prepay（给已有订单取支付参数，订单仍未付）
 *         用户：sms（发验证码）register login（手机号+密码）smslogin（手机号+验证码）forgetpwd（验证码改密码）
 *               chphone（换手机号）getinfo update（改资料）avatar（上传头像）check（登录检测）
 *   选项（用 ; 分开）：
 *     login        要有效的 sessionid，否则答 status 1000
 *     filter=a>b   请求字段 a 筛选记录字段 b（可多个，用 , 分开）；fid、sessionid、page、pagesize、keyword 不自动筛选
 *     ignore=a     请求字段 a 不拿来筛选（可多个）
 *     search=a,b   keyword 搜索的字段（默认所有文字字段）
 *     id=a>b       detail/delete/toggle/pay 用请求字段 a 找记录字段 b（默认 fid>fid）
 *     key=k        答案放在信封的哪个键（默认 info；用户操作默认 userinfo）；可写路径 a.b，多个键用 , 分开
 *     countkey=k   list 的条数另外放到哪个键（路径）
 *     with=k:t:a>b detail 另附表 t 里字段 b 等于请求字段（没有则本记录字段）a 的记录列表，放到路径 k（可多个，用 , 分开）
 *     price=t:a>b:p  order 按请求字段 a 在表 t 找 b 相同的商品，取价格字段 p；qty=q 数量字段（默认 gmsl）
 *     coupon=t:a>b:c order 减去请求字段 a 找到的学费券的面额字段 c
 *     code=t:a>b   order/prepay 要求请求字段 a 是表 t 里有的兑换码，否则答失败
 *     prepay       order/prepay 的答案带支付参数 orderinfo（zffs 1 支付宝订单串，2 微信调起参数）
 *     flat         detail 的记录字段直接放进信封
 *     time=t       create 写入时间的字段（默认 addtime）
 *     owner=o      create 写入当前用户 fid 的字段（默认 userfid，有会话时）
 *     count=c      toggle 同时增减目标记录的计数字段 c
 *     once         toggle 只能做一次，再做答失败（点赞）
 *     paid=p       pay 看的字段（默认 paid，值 "1" 为已付）
 *     msg=m        成功时的 msg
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
            // 课程：详情、报名购买、课程表（lesson/）
            {"/API/Kcmxb/kcxq", "detail", "kcxq", "id=kcfid>fid"},
            {"/API/Kcmxb/kcxqpj", "list", "kcpj", "filter=kcfid>kcfid;key=info.pjxxlist;countkey=info.count"},
            {"/API/Kcmxb/kcfx", "detail", "kcxq", "id=fid>fid"},
            {"/API/Kcmxb/newkcxqy", "detail", "kcmx",
                    "id=kcmxfid>fid;key=info.kcinfo;with=info.bcxq:kcbc:kcmxfid>kcmxfid,info.kctj:kcmx:jgfid>jgfid"},
            {"/API/Kcmxb/bcxq", "list", "kcrq", "filter=bcfid>bcfid"},
            {"/API/Kcmxb/txbmxx", "detail", "kcmx",
                    "login;id=kcmxfid>fid;key=info.kcinfo;with=info.bcxq:kcbc:kcmxfid>kcmxfid,info.xyxx:xyxx:userfid>userfid"},
            {"/API/Kcmxb/addstudend", "create", "xyxx", "login;msg=添加成功"},
            {"/API/Kcmxb/delxy", "delete", "xyxx", "login;id=xyfid>fid;msg=删除成功"},
            {"/API/Kcmxb/mykc", "list", "mykc", "login;filter=userfid>userfid"},
            {"/API/Kcyyb/ksyyhq", "list", "xfj", "login;filter=userfid>userfid;key=info,list"},
            {"/API/Kcyyb/newscorder", "order", "orders",
                    "login;price=kcmx:kcmxfid>fid:kcjg;coupon=xfj:xfjfid>wdxfjfid:cost;msg=订单已生成"},
            {"/API/Kcyyb/newpay", "prepay", "orders", "login;id=yyfid>fid;prepay"},
            {"/API/Kcyyb/newdhkc", "prepay", "orders", "login;id=yyfid>fid;code=dhm:dhm>dhm"},
            {"/API/Kcyyb/newzfcg", "pay", "orders", "id=yyfid>fid"},
            {"/API/Kcyyb/scxdd", "order", "orders",
                    "login;price=kcmx:kcmxfid>fid:kcjg;coupon=xfj:xfjfid>fid:cost;prepay;msg=订单已生成"},
            {"/API/Kcyyb/promotionpay", "order", "orders", "login;price=kcmx:kcmxfid>fid:kcjg;code=dhm:dhm>dhm"},
            {"/API/Kcyyb/zfcg", "pay", "orders", "login;id=yyfid>fid;key=info.zfxx"},
            {"/API/Wdxfjb/wdxfj", "list", "xfj", "login;filter=fid>userfid;key=info.list"},
            {"/API/Wdsc/guanzhu", "create", "collections", "login;msg=收藏成功"},
            {"/API/Wdsc/qxgz", "delete", "collections", "login;msg=已取消收藏"},
            {"/API/Bddhjlb/dhjl", "create", "calls", "msg=已统计"},
    };

    private Routes() {
    }
}
