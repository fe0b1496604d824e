package portal;

/**
 * 门户接口替身的路由表：App 调用的每个 /API 路径一行。
 *
 * 加一行：{"/API/模块/动作", "操作", "表名", "选项"}，表的记录放在 data/表名.json（JSON 数组，每条记录有字符串 "fid"，
 * 字段名照 App 的 domain 类读的名字）。
 *   表名可写 a|b：按 id 找记录的操作依次找这几张表（如课程订单与商品订单共用的支付）
 *   操作：list（按请求里与记录同名的字段筛选，keyword 做关键字搜索，page/pagesize 分页，答 info:[…] 与 count）
 *         detail（按 id 取一条）  create（表单追加一条，新 fid 与时间）  delete（按 id 删）
 *         toggle（每个用户对一条记录的收藏/关注/点赞，答新状态 "1"/"0"）  pay（订单付了没有：只有测试能标已付）
 *         count（按 id 给记录的 count 字段加一）  mark（有没有与 filter 各字段都对上的记录，答 {flag: 1/0, fid}）
 *         order（下一张未付的订单，金额由商品定价×数量−学费券算出）  prepay（给已有订单取支付参数，订单仍未付）
 *         用户：sms（发验证码）register login（手机号+密码）smslogin（手机号+验证码）forgetpwd（验证码改密码）
 *               chphone（换手机号；status=1 时只验证当前手机号）getinfo update（改资料）avatar（上传头像）check（登录检测）
 *               bind（第三方账号绑定手机号并登录）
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
 *     any=a:v|w    list 里请求字段 a 取 v 或 w 时不筛选（可多个，用 , 分开）
 *     not=a>b      list 不要记录字段 b 等于请求字段 a 的记录
 *     wrap=w       list 的记录放进 {w: […]} 再放进信封
 *     nest=f>t>l>c list 的每条记录带上表 t 里 l 等于它 fid 的记录（字段 f），条数放进字段 c
 *     copy=a>b     create 把表单字段 a 也写进记录字段 b（可多个）；list 把记录字段 a 也答成 b
 *     flag=f       mark 答的标记字段名
 *     sort=a:v>f,w>-g  list 在请求字段 a 为 v 时按记录字段 f 的数值升序排（-g 降序）
 *     kw=k         list 的关键字取请求字段 k（默认 keyword）
 *     wrapcount    wrap 的 {w: […]} 里也放条数 count
 *     head=k:t:a>b wrap 的 {w: […]} 里再放表 t 里 b 等于请求字段 a 的一条记录（字段 k；找不到答失败）
 *     extra=k:t:f=v  wrap 的 {w: […]} 里再放表 t 里字段 f 等于 v 的全部记录（字段 k；可多个，用 , 分开；不写 :f=v 时放全部记录）
 *     now=k        list 也可以在信封的 k 下答服务器当前时间
 *     first        detail 不按 id 找，答表里的第一条（如启动广告）
 *     files=k      create 把上传的图片记成 k:[{url}, …]
 *     user=a,b     create 把当前用户的字段 a、b（昵称、头像）抄进记录
 *     off=s        toggle 取消时答的 status（默认 1）
 *     wrap=w       list 的记录放进 {w: […]} 再放进信封
 *     kw=k         list 的关键字取请求字段 k（默认 keyword）
 *     key=a.b      detail 的记录放进信封 a 对象的 b 下
 *     follow=k:t:a>b,…[:f=是|否,…]  detail 另答当前用户是否关注了这条记录：表 t 里各字段 b 都等于请求字段 a（@a 取本记录字段 a，
 *                  =v 即值 v）的记录，在 k（可写路径）下答 {status: 1, scfid: 它的 fid} 或 {status: 0}；f=是|否 另答字段 f
 *     now=k        detail 在信封的 k 下答服务器当前时间
 *     take=t:a>b:c create 占一个名额：表 t 里 b 等于请求字段 a 的记录的剩余数 c 减一，为 0 时答失败
 *     price=t:a>b:p  create 订单：金额 zfje 取表 t 里 b 等于请求字段 a 的商品的价格 p，未付
 *     gen=f        create 给记录字段 f 写一个随机码（可多个）
 *     flat         create 的记录字段也直接放进信封
 *     rename=a>b   update 把请求字段 a 存进用户字段 b
 *     openid=o     bind 的第三方账号字段
 *     where=f=v    list 只要记录字段 f 等于 v 的记录（v 空时字段须空或没有；可多个，用 , 分开）
 *     sum=k:f      wrap 的 {w: […]} 里放所列记录字段 f 的数值和（字段 k；可多个）  today=k:f  所列记录有没有字段 f 是今天（1/0）
 *     need=a       create/set 要求请求字段 a 不空（可多个）  set=f=v  create/set 写入固定值（可多个）
 *     daily=f:m    create 每个用户每天一条：已有字段 f 是今天的记录就答失败 m
 *     def=f=v      create 表单没有字段 f 时写 v（可多个）
 *     from=t:a>b:f|g  create 抄表 t 里 b 等于请求字段 a 的记录的字段 f、g（如回答抄问题的标题）
 *     to=t:a>b:f=v|g=@h|c=+1  create 也改表 t 里 b 等于请求字段 a 的记录：写 v、本记录字段 h，或计数 c 加一（可多个，用 , 分开）
 *     keep=a,b     order 订单记下所买商品的这些字段
 *     when=a:v>f=x,…  list 请求字段 a 为 v 时只要（join 之后）记录字段 f 为 x 的记录（f!=x 为不等于）
 *     month=a>f    list 只要时间字段 f 在请求字段 a 那个月的记录（yyyyM 或 yyyyMM）
 *     join=a:b:v=t>c:f|g=h,…  list 记录字段 a 为 v 时抄上表 t 里 c（默认 fid）等于记录字段 b 的那条的字段 f（g=h：它的 h 抄成 g）
 *     far=k        list/detail 记录字段 k 答请求坐标 lng1、lat1 到记录 jd、wd 的距离（米；请求没有坐标时照记录）
 *     days=k:f     list 记录字段 k 答今天到日期字段 f 还有几天
 *     is=k:a=v,…   list 记录字段 k 答 1（各字段都对上）或 0
 *     mine=b       delete 没有这个 id 的记录时，删本人记录字段 b 等于它的那条
 *   操作 set：按 id 改一条本人的记录（set=、copy= 写入）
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
            // news/：资讯、轮播图、评论与回复、收藏
            {"/API/Jgzxb/zxbanner", "list", "newsbanners", "wrap=bannerlist"},
            {"/API/Jgzxb/zxsy", "list", "news", "any=type:98|99,label:0"},
            {"/API/Jgzxb/zxxq", "detail", "news", ""},
            {"/API/Jgzxb/zxtj", "list", "news", "not=fid>fid"},
            {"/API/Jgzxb/zxdz", "toggle", "news", "id=zxfid>fid;count=dzcs;once;msg=点赞成功"},
            {"/API/Jgzxb/bfcs", "count", "news", "id=zxfid>fid;count=ckcs"},
            {"/API/Jgzxb/pllist", "list", "comments", "filter=fid>pjdxfid;nest=hflist>replies>pjbfid>hfsum"},
            {"/API/Pjxxb/pj", "create", "comments", "login;time=pjsj;copy=pjr>nickname;user=headpic;set=dzcs=0;msg=评论成功;"
                    + "to=orders:ddfid>fid:pj=1|sfzp=0|pjnr=@pjnr|pjxj=@pjxj|pjsj=@pjsj"},
            {"/API/Pjxxb/pldz", "toggle", "comments", "count=dzcs;once;msg=点赞成功"},
            {"/API/Pjxxb/hf", "create", "replies", "login;time=pjsj;copy=content>pjnr,nickname>pjr;user=headpic;set=dzcs=0;msg=回复成功"},
            {"/API/Wdsc/guanzhu", "create", "collections", "login;msg=关注成功"},
            {"/API/Wdsc/qxgz", "delete", "collections", "login;mine=scfid;msg=已取消关注"},
            {"/API/Wdsc/sfsc", "mark", "collections", "filter=fid>scfid,userfid>userfid,type>type;flag=sfsc"},
            // aq/：问答（Question）、话题（Htb）；关注（Wdsc）用上面 news/ 的三行
            {"/API/Question/wdbanner", "list", "aqbanners", "wrap=bannerlist"},
            {"/API/Question/wdzl", "list", "questionlabels", ""},
            {"/API/Question/wdrmsy", "list", "questions", "ignore=type,label;when=type:1>sfrd=1,2>sftj=1"},
            {"/API/Question/wdlby", "list", "questions", "any=label:0"},
            {"/API/Question/syqw", "list", "questions", "login;filter=userfid>yqfid;ignore=type"},
            {"/API/Question/qsearch", "list", "questions", "kw=keywords;search=title,content,labeldescript"},
            {"/API/Question/wdrm", "list", "aqhotwords", ""},
            {"/API/Question/questionxq", "list", "answers", "filter=wtfid>qfid;ignore=type;sort=type:1>-createtime,2>-count;wrap=hdlist;head=wtxq:questions:wtfid>fid"},
            {"/API/Question/tjwt", "create", "questions",
                    "login;time=createtime;user=nickname,headpic;set=hfsum=0,gzsum=0,ckcs=0,sfrd=0,sftj=0;msg=发布成功"},
            {"/API/Question/hdwt", "create", "answers", "login;time=createtime;user=nickname,headpic;copy=content>hdnr;"
                    + "from=questions:qfid>fid:title;set=dzcs=0,count=0;to=questions:qfid>fid:hfsum=+1;msg=发布成功"},
            {"/API/Question/wddz", "toggle", "answers", "once;count=dzcs;msg=点赞成功"},
            {"/API/Question/plxqy", "list", "answerreplies", "filter=fid>anfid"},
            {"/API/Question/wdplhf", "create", "answerreplies",
                    "login;time=createtime;user=nickname,headpic;copy=anfid>ansfid;def=sfnm=0;to=answers:anfid>fid:count=+1;msg=评论成功"},
            {"/API/Question/allhd", "list", "answers", "filter=fid>userfid;wrap=hdlist"},
            {"/API/Htb/htlb", "list", "topics", "wrap=list;wrapcount;extra=talklist:topics:sftj=1"},
            {"/API/Htb/htxq", "detail", "topics", "id=htfid>fid"},
            {"/API/Htb/htxqlb", "list", "discussions", "ignore=type;sort=type:1>-dzcs,2>-createtime,3>-plcs;wrap=list;wrapcount"},
            {"/API/Htb/cjht", "create", "topics",
                    "login;time=createtime;files=fjlist;user=nickname,headpic;set=ckcs=0,tlsum=0,gzsum=0,dzcs=0,sftj=0;msg=创建成功"},
            {"/API/Htb/htpl", "create", "discussions", "login;time=createtime;files=fjlist;user=nickname,headpic;"
                    + "set=type=1,dzcs=0,plcs=0,zfcs=0;to=topics:htfid>fid:tlsum=+1;msg=评论成功"},
            {"/API/Htb/htzf", "create", "discussions", "login;time=createtime;files=fjlist;user=nickname,headpic;"
                    + "set=type=2,dzcs=0,plcs=0,zfcs=0;embed=oldxx:discussions:dxfid>fid;"
                    + "to=discussions:dxfid>fid:zfcs=+1,topics:htfid>fid:tlsum=+1;msg=转发成功"},
            {"/API/Htb/plzfdz", "toggle", "discussions", "login;id=dxfid>fid;count=dzcs;off=2"},
            {"/API/Htb/hflb", "list", "topicreplies", "filter=fid>plfid;ignore=type;wrap=list;wrapcount"},
            {"/API/htb/hfpl", "create", "topicreplies",
                    "login;time=createtime;user=nickname,headpic;to=discussions:plfid>fid:plcs=+1;msg=回复成功"},
            // search/：全部搜索、首页搜索、课程/资讯/机构搜索、选择城市（问答搜索用上面 aq/ 的行，bfcs 用 news/ 的行）
            {"/API/Index/hotcity", "list", "hotcities", ""},
            {"/API/Jgkcb/kcss", "list", "hotsearch", ""},
            {"/API/Zxglb/search", "list", "searchlessons", "kw=keywords;ignore=type,pxid;any=label:0,tag:0;search=kcname,jgmc,typedescript,labeldescript;far=howfar;sort=pxid:2>howfar"},
            {"/API/Kcmxb/kcsearch", "list", "searchlessons", "kw=keywords;ignore=pxid;any=type:0|-1,label:0|-1,tag:0,nld:0,sfjhk:0;search=kcname,jgmc,typedescript,labeldescript;far=howfar;"
                    + "sort=pxid:2>howfar,5>-kcjg,6>kcjg,4>-gmsum"},
            {"/API/User/newsearchjg", "list", "searchorgs", "kw=keywords;ignore=pxid;any=type:0,label:0,tag:0;search=nickname,descript;far=howfar;sort=pxid:2>howfar"},
            {"/API/Jgzxb/zxsearch", "list", "news", "kw=keywords;any=type:0|98,label:0;search=title,nrjj,typedescript"},
            // 机构、活动与专题（lesson/activity/organization、activties/、special/）
            {"/API/User/newjgxq", "detail", "organizations",
                    "id=jgfid>fid;key=info.jgxx;far=howfar;follow=wdgz:collections:@userfid>scfid,userfid>userfid"},
            {"/API/User/jgym", "detail", "organizations",
                    "id=fid>userfid;key=info.jgxx;follow=wdsc:collections:@userfid>scfid,userfid>userfid"},
            {"/API/User/jgfx", "detail", "organizations", "id=fid>userfid"},
            {"/API/User/newkcjg", "list", "orglessons", "filter=fid>jgfid;wrap=kclist"},
            {"/API/User/jgkc", "list", "orglessons", "filter=fid>jguserfid;wrap=kclist"},
            {"/API/User/jgzypj", "list", "orgcomments", "filter=jgfid>jgfid;wrap=pjxxlist"},
            {"/API/User/jgsearch", "list", "organizations",
                    "kw=keywords;search=fullname,nickname,descript,address;filter=town>town,area>area;ignore=type,label,tag;far=howfar"},
            {"/API/Groupb/newhdxq", "detail", "activities", "id=groupid>fid;now=currentbjtime"},
            {"/API/Groupb/hdkclb", "list", "kcmx",
                    "filter=groupid>groupid,town>town,area>area;ignore=synld,city;far=howfar"},
            {"/API/Groupb/hdkclist", "list", "kcmx", "kw=keywords;filter=fid>groupid,town>town,area>area;ignore=city;far=howfar"},
            {"/API/Groupb/hdkcbm", "create", "applies",
                    "login;take=kcmx:kcmxfid>fid:syme;gen=hym;key=yyfid;msg=报名成功"},
            {"/API/Groupb/bmjg", "detail", "applies", "login;id=yyfid>fid;flat"},
            {"/API/Bddhjlb/dhjl", "create", "calls", "msg=已统计"},
            {"/API/Yxztb/ztxq", "detail", "specials", ""},
            {"/API/Yxztb/getmblist", "list", "specialmodules", "filter=fid>ztfid"},
            {"/API/Yxztb/goodsinfo", "detail", "goods", "key=info.kcxq"},
            {"/API/Yxztb/scdd", "create", "goodsorders", "login;price=goods:kcmxfid>fid:kcjg;from=goods:kcmxfid>fid:kcname|banner|nrjj;"
                    + "set=gmsl=1,sfhx=0,ewm=;gen=sysno;time=xdsj;key=yyfid;flat;msg=订单已生成"},
            // 课程：详情、报名购买、课程表（lesson/）
            {"/API/Kcmxb/kcxq", "detail", "kcxq", "id=kcfid>fid;follow=info.wdsc:collections:@fid>scfid,userfid>userfid,=4>type"},
            {"/API/Kcmxb/kcxqpj", "list", "kcpj", "filter=kcfid>kcfid;key=info.pjxxlist;countkey=info.count"},
            {"/API/Kcmxb/kcfx", "detail", "kcxq", "id=fid>fid"},
            {"/API/Kcmxb/newkcxqy", "detail", "kcmx",
                    "id=kcmxfid>fid;key=info.kcinfo;with=info.bcxq:kcbc:kcmxfid>kcmxfid,info.kctj:kcmx:jgfid>jgfid;far=howfar;"
                    + "follow=kcinfo.wdsc:collections:@fid>scfid,userfid>userfid,=4>type:sfgz=1|0,guanzhu=已收藏|收藏"},
            {"/API/Kcmxb/bcxq", "list", "kcrq", "filter=bcfid>bcfid"},
            {"/API/Kcmxb/txbmxx", "detail", "kcmx",
                    "login;id=kcmxfid>fid;key=info.kcinfo;with=info.bcxq:kcbc:kcmxfid>kcmxfid,info.xyxx:xyxx:userfid>userfid"},
            {"/API/Kcmxb/addstudend", "create", "xyxx", "login;msg=添加成功"},
            {"/API/Kcmxb/delxy", "delete", "xyxx", "login;id=xyfid>fid;msg=删除成功"},
            {"/API/Kcmxb/mykc", "list", "mykc", "login;filter=userfid>userfid"},
            {"/API/Kcyyb/ksyyhq", "list", "xfj", "login;filter=userfid>userfid;key=info,list"},
            {"/API/Kcyyb/newscorder", "order", "orders",
                    "login;price=kcmx:kcmxfid>fid:kcjg;coupon=xfj:xfjfid>wdxfjfid:cost;keep=kcname,banner,nrjj,kssum;msg=订单已生成"},
            {"/API/Kcyyb/newpay", "prepay", "orders|goodsorders", "login;id=yyfid>fid;prepay"},
            {"/API/Kcyyb/newdhkc", "prepay", "orders", "login;id=yyfid>fid;code=dhm:dhm>dhm"},
            {"/API/Kcyyb/newzfcg", "pay", "orders|goodsorders", "id=yyfid>fid"},
            {"/API/Kcyyb/scxdd", "order", "orders",
                    "login;price=kcmx:kcmxfid>fid:kcjg;coupon=xfj:xfjfid>fid:cost;prepay;msg=订单已生成;"
                    + "keep=kcname,nickname,address,kssum,kclx,firstkstime,tel"},
            {"/API/Kcyyb/promotionpay", "order", "orders",
                    "login;price=kcmx:kcmxfid>fid:kcjg;code=dhm:dhm>dhm;"
                    + "keep=kcname,nickname,address,kssum,kclx,firstkstime,tel"},
            {"/API/Kcyyb/zfcg", "pay", "orders", "login;id=yyfid>fid;key=info.zfxx"},
            {"/API/Wdxfjb/wdxfj", "list", "xfj", "login;filter=fid>userfid;days=gqsj:yxjssj;key=info.list;countkey=info.count"},
            // 启动与首页（Welcome/、index/、MainActivity；jgtype、dljc、getversion 用上面 base/ 的行，
            // wdzl 用 aq/ 的行，bfcs、zxsearch 用 news/、search/ 的行）
            {"/API/User/Install", "create", "installs", "msg=已统计"},
            {"/API/Qdylb/hqbn", "list", "guides", ""},
            {"/API/Zxglb/getadd", "detail", "adverts", "first"},
            {"/API/Zxglb/index", "list", "homebanners", "wrap=banner;extra=tuijian:news,typelist:lessontypes"},
            {"/API/Zxglb/gdjcnr", "list", "wonderfuls", ""},
            {"/API/Zxglb/qwjm", "list", "insterets", ""},
            {"/API/Zxglb/jhk", "list", "goodlessons", ""},
            {"/API/Groupb/hd", "list", "homeactivities", "now=currentbjtime"},
            {"/API/Index/entercity", "list", "entercities", ""},
            {"/API/User/jdxz", "update", "users", "msg=保存成功"},
            // 用户：注册、登录、密码、个人信息、设置
            {"/API/User/zhuceyz", "sms", "users", ""},
            {"/API/User/dxyzm", "sms", "users", ""},
            {"/API/User/regist", "register", "users", ""},
            {"/API/User/login", "login", "users", ""},
            {"/API/User/dxlog", "smslogin", "users", ""},
            {"/API/User/forgetpwd", "forgetpwd", "users", ""},
            {"/API/User/qqbdsj", "bind", "users", "openid=qqopenid"},
            {"/API/User/wxbdsj", "bind", "users", "openid=unionid"},
            {"/API/User/wbbdsj", "bind", "users", "openid=wbopenid"},
            {"/API/User/xgmobile", "chphone", "users", ""},
            {"/API/User/getinfo", "getinfo", "users", ""},
            {"/API/User/headpic", "avatar", "users", ""},
            {"/API/User/updatePersonal", "update", "users", "rename=username>nickname"},
            // 用户：关注与收藏、消息与粉丝、我的问答、订单与评价、商品订单、签到与彩虹币、奖励、意见反馈
            // 视频收藏（type 7）是存成资讯（3）、有 videourl 的那些
            {"/API/Wdsc/wdgz", "list", "collections", "login;filter=fid>userfid;far=howfar;any=type:7;when=type:7>videourl!=,3>videourl=;"
                    + "join=type:scfid:1=users:nickname|headpic,"
                    + "2=organizations>userfid:nickname|headpic|typedescript|province|city|town|jd|wd|howfar|userfid=fid,"
                    + "3=news:fid|type|title|nrjj|banner|ckcs|bfcs=ckcs|dzcs|createtime|videourl,"
                    + "4=kcmx:fid|kcname|banner|synld|syme|kclx|kssum|kcjg|jgmc|kbjg|jd|wd|howfar,"
                    + "5=questions:fid|title|content|labeldescript|ckcs|gzrs=gzsum|cyrs=hfsum,6=topics:fid|title|banner|ckcs|tlsl=tlsum"},
            {"/API/Wdsc/wdfs", "list", "fans", "login;filter=fid>userfid"},
            {"/API/Wdxx/wdqb", "list", "messages", "login;filter=fid>userfid"},
            {"/API/Wdxx/gzwd", "list", "messages", "login;filter=fid>userfid;where=xxlx=2"},
            {"/API/Wdxx/hfwd", "list", "messages", "login;filter=fid>userfid;where=xxlx=3"},
            {"/API/Wdxx/wdqt", "list", "messages", "login;filter=fid>userfid;where=xxlx=4"},
            {"/API/Question/myquestion", "list", "questions", "login;filter=fid>userfid"},
            {"/API/Question/wdhd", "list", "answers", "login;filter=fid>userfid"},
            {"/API/Order/myorderdfk", "list", "orders", "login;filter=fid>userfid;where=paid=0;copy=xdsj>yysj;wrap=orderlist;wrapcount"},
            {"/API/Order/myorderyfk", "list", "orders", "login;filter=fid>userfid;where=paid=1,tk=;copy=xdsj>yysj;is=sfkp:pj=;wrap=orderlist;wrapcount"},
            {"/API/Order/myorderdpj", "list", "orders", "login;filter=fid>userfid;where=pj=1,tk=;copy=xdsj>yysj;wrap=orderlist;wrapcount"},
            {"/API/Order/myordertk", "list", "orders", "login;filter=fid>userfid;where=tk=1;copy=xdsj>yysj;wrap=orderlist;wrapcount"},
            {"/API/Kcyyb/scdd", "delete", "orders", "login;id=yyfid>fid;msg=订单已删除"},
            {"/API/Kcyyb/tksq", "set", "orders",
                    "login;id=yyfid>fid;need=reason;copy=reason>tkyy;set=tk=1,statusdescript=退款审核中;msg=退款申请已提交"},
            {"/API/Pjxxb/zjply", "list", "comments", "filter=kcmxfid>pjdxfid,userfid>userfid;wrap=pjlist;wrapcount"},
            {"/API/Pjxxb/xgpj", "set", "orders", "login;need=pjnr;copy=pjnr>pjnr,pjxj>pjxj;msg=评价已修改"},
            {"/API/Pjxxb/delddpl", "set", "orders", "login;id=fid>kcmxfid;set=pj=,pjnr=,pjxj=0;msg=评价已删除"},
            {"/API/Yxztb/mygoodslist", "list", "goodsorders", "login;filter=userfid>userfid;where=paid=1;copy=xdsj>zfsj"},
            {"/API/Jfmxb/qd", "create", "jfmx",
                    "login;time=createtime;set=type=1,jfnum=5,descript=每日签到;daily=createtime:今天已签到;msg=签到成功"},
            {"/API/Jfmxb/qdy", "list", "jfmx", "login;filter=fid>userfid;wrap=list;wrapcount;sum=jfnum:jfnum;today=sfqd:createtime"},
            {"/API/User/wdjl", "list", "jfmx", "login;filter=fid>userfid;where=type=5;month=date>createtime;wrap=jfxq;wrapcount;sum=hdjf:jfnum,yqs:yq"},
            {"/API/Backinfo/yjfk", "create", "feedbacks", "need=content;copy=fid>userfid;msg=感谢您的反馈"},
    };

    private Routes() {
    }
}
