/*
 * Collects static helpers that share no fields: emptiness checks for strings and lists, digit
 * extraction, mainland and Hong Kong mobile-number patterns, an MD5 hex digest, relative-time and
 * date formatting, distance text, Base64 and bitmap conversion, phone-number masking, decimal
 * character-entity decoding, image-path extraction from HTML and size-bounded image compression.
 * Several methods call nil, so null and whitespace-only strings count as empty. The date helpers
 * format with SimpleDateFormat, so the device's default time zone and locale decide the text.
 */
package com.dalbevex.jingtong.base.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtil {
	/**
	 * 判断obj是否是数组
	 * 
	 * @param obj
	 * @return false = not array
	 */
	public static boolean isArray(Object obj) {
		if (obj == null)
			return false;

		return obj.getClass().isArray();
	}

	/**
	 * 判断字符串Str是否为空
	 * 
	 * @param str
	 * @return true = str为空
	 */
	public static boolean nil(String str) {
		// Trimming first means a string of only spaces or tabs also counts as empty.
		return str == null || "".equals(str.trim());
	}

	/**
	 * 判断list是否为空
	 *
	 * @param list
	 * @return true = is empty
	 */
	public static boolean isEmptyList(List list) {
		// A list size is never negative, so the <= 0 test is an emptiness test.
		if (list == null || list.size() <= 0) {
			return true;
		}

		return false;
	}

	/**
	 * 提取字符串中的所有数字字符
	 * @param str
	 * @return
	 */
	public static String getNumber(String str) {
		String string = str.trim();
		String result = "";
		if (string == null || "".equals(string)) {
			return result;
		}

		for (int i = 0; i < string.length(); i++) {
			// 48 to 57 are the character codes of '0' to '9', so only ASCII digits are kept; for
			// example "a1-b23" gives "123".
			if (string.charAt(i) >= 48 && string.charAt(i) <= 57) {
				result += string.charAt(i);
			}
		}
		return result;
	}

	// 判断是否是纯数字
	public static boolean isInteger(String str) {
		// 可以以0开头
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");

		// The sign and the digits are all optional, so "", "-" and "007" all match.
		return pattern.matcher(str).matches();
	}

	/**
	 * 手机号验证(13/14/15/17/18号段+8位)
	 * 
	 * @param mobiles
	 * @return 验证通过返回true = valid
	 */
	public static boolean isChinaPhoneLegal(String mobiles) throws PatternSyntaxException {
		if (nil(mobiles))		
			return false;
		
		// Eleven digits in total: a three-digit prefix from the listed ranges, then exactly eight
		// digits; "15012345678" matches through 15[^4], while any number starting 154 is rejected.
		String s = "^((13[0-9])|(15[^4])|(18[0,2,3,5-9])|(17[0-8])|(147))\\d{8}$"; // 验证手机号
		Pattern p = Pattern.compile(s);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}	

	/**
	 * 手机号验证
	 * 
	 * @param str
	 * @return 验证通过返回true = valid
	 */
	public static boolean isMobileNO(String str) throws PatternSyntaxException {
		if (nil(str))
		{
			return false;
		}
		// Valid when either the mainland pattern or the Hong Kong pattern matches.
		return isChinaPhoneLegal(str)||isHKPhoneLegal(str);
	}
	/**
	 * 香港手机号码8位数，5|6|8|9开头+7位数
	 */
	public static boolean isHKPhoneLegal(String str)throws PatternSyntaxException{
		if (nil(str))		
			return false;
		
		// Eight digits starting with 5, 6, 8 or 9, for example "91234567".
		String s = "^(5|6|8|9)\\d{7}$";//验证香港手机号
		Pattern p = Pattern.compile(s);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * md5加密
	 * 
	 * @param str
	 * @return
	 */
	public static final String md5(String str) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String resultString = null;
		try {
			// getBytes() uses the platform default charset, so for non-ASCII text the digest
			// depends on that charset.
			byte[] strTemp = str.getBytes();
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte tmp[] = mdTemp.digest(); // MD5 计算结果是一个 128 位的长整数，
											// 用字节表示就是 16 个字节
			char strsv[] = new char[16 * 2]; // 每个字节用 16
												// 进制表示的话，使用两个字符， 所以表示成 16
												// 进制需要 32 个字符
			int k = 0; // 表示转换结果中对应的字符位置
			for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节
											// 转换成 16 进制字符的转换
				byte byte0 = tmp[i]; // 取第 i 个字节
				// The byte is sign-extended to int before >>> 4, and & 0xf keeps only the high
				// nibble; for example byte 0xA7 writes 'a' and then '7'.
				strsv[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换,
															// >>>
															// 为逻辑右移，将符号位一起右移
				strsv[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
			}
			resultString = new String(strsv); // 换后的结果转换为字符串
		} catch (Exception e) {

		}
		// Stays null whenever the try block throws, because the exception is swallowed.
		return resultString;
	}

	// 时间转换
	public static String toFriendyTime(long time) {
		if (nil(String.valueOf(time)))
			return "";
		long now = System.currentTimeMillis();
		// Whole seconds elapsed; a negative count means a future time, which is shown as a full
		// date.
		long count = (now - time) / 1000;
		if (count < 0)
			return new SimpleDateFormat("yyyy-MM-dd H:mm").format(time);
		if (count <= 5) {
			return "刚刚";
		} else if (count <= 60) {
			return count + "秒前";
		} else if (count <= 60 * 20) {
			// For example, 750 seconds gives 750 / 60 = 12, so "12分钟前".
			return count / 60 + "分钟前";
		} else if (count <= 60 * 60 * 3) {
			// For example, 5400 seconds gives 5400 / 3600f = 1.5, so "1.5小时前"; the decimal
			// separator follows the default locale.
			return String.format("%.1f", count / 3600f) + "小时前";
		} else if (count <= 60 * 60 * 12) {
			// Between three and twelve hours ago, only the clock time is shown.
			SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
			return sdf.format(time);
		} else if (count <= 60 * 60 * 24) {
			// These two cases go by elapsed hours (up to 24, then up to 48), not by calendar day.
			return "昨天";
		} else if (count <= 60 * 60 * 24 * 2) {
			return "前天";
		}
		return new SimpleDateFormat("yyyy-MM-dd H:mm").format(time);

	}

	/**
	 * 日期转换成字符串
	 * 
	 * @param time
	 * @return str
	 */
	@SuppressLint("SimpleDateFormat")
	public static String toFriendyTime2(long time) {
		long date = time;
		String str = null;
		Calendar c1 = Calendar.getInstance();
		c1.setTimeInMillis(date);
		Calendar c2 = Calendar.getInstance();
		long date2 = c2.getTimeInMillis();
		// Elapsed seconds, cast to int for the same-day branches below.
		int mills = (int) ((date2 - date) / 1000);

		// Compares the year, month and day fields of the given time (c1) with those of now (c2) to
		// pick a wording.
		if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)) {
			if (c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH)) {
				if (c1.get(Calendar.DAY_OF_MONTH) == c2
						.get(Calendar.DAY_OF_MONTH)) {
					if (mills < 60) {
						if (mills == 60) {
							str = "1分钟前";
						} else if (mills < 10) {
							str = "刚刚";
						} else
							str = mills + "秒前";
					} else if (mills > 60 && mills <= 3600) {
						if (mills == 3600) {
							str = "1小时前";
						} else
							str = (mills / 60) + "分钟前";
					} else if (mills > 3600 && mills < 86400) {
						if (mills == 86400) {
							str = "昨天";
						} else
							str = (mills / 60 / 60) + "小时前";
					} else {
						str = "";
					}

				} else if (c2.get(Calendar.DAY_OF_MONTH)
						- c1.get(Calendar.DAY_OF_MONTH) == 1) {
					str = "昨天";
				} else if (c2.get(Calendar.DAY_OF_MONTH)
						- c1.get(Calendar.DAY_OF_MONTH) == 2) {
					str = "前天";
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
					str = sdf.format(c1.getTime());
				}
			} else {
				SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
				str = sdf.format(c1.getTime());
			}
		} else {
			// A time in a different year shows its full date.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
			str = sdf.format(c1.getTime());
		}
		return str;
	}

	public static String turnDateType(Date date, int type) {
		if (date == null) {
			return "暂无日期";
		}
		SimpleDateFormat dateFm = null;

		// Types 1, 2 and 3 choose day, minute and second precision.
		if (type == 1) {
			dateFm = new SimpleDateFormat("yyyy-MM-dd");
		} else if (type == 2) {
			dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		} else if (type == 3) {
			dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		}
		return dateFm.format(date);
	}

	@SuppressLint("DefaultLocale")
	public static String toFriendDistance(int distance) {
		if (distance < 1000) {
			return distance + "m";
		} else {
			// Rounds to tenths of a kilometre: 1234 becomes round(12.34) = 12, then 1.2, so
			// "1.2km"; a value above 200 returns "200km+".
			float dis = (float) (Math.round(distance / 100.0) / 10.0);
			String result = dis+"km";
			if (dis>200) {
				return "200km+";
			}
			return result;
		}
	}

	public static String changeTimeFormat(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);

	}
	
	//计算时间差
	public static String caculateTimeDifference(Date oldeDate) {
		if (nil(String.valueOf(oldeDate.getTime())))
		{
			return "";
		}
		else
		{
			Date newDate = new Date();
			// Returns "-1" when the date is now or in the past, and otherwise the remaining
			// milliseconds as a decimal string.
			if (oldeDate.getTime()<=newDate.getTime()) {
				return "-1";
			}
			else {
				long mistiming = oldeDate.getTime()-newDate.getTime();
				return String.valueOf(mistiming);
			}
		}
	}

	public static String TimeDistance(long distance) {
		// Whole seconds until the event; for example 5000 ms gives "马上", 30 s gives "30秒后" and
		// 7200 s gives "2小时后".
		long mills = distance/1000;
		
        if (mills< 60) {
            if (mills == 60) {
            	return "1分钟后";
            } else if (mills <10) {
            	return "马上";
            } else
            	return mills + "秒后";
        } else if (mills > 60 && mills<= 60 * 60) {
            if (mills == 60 * 60) {
            	return "1小时后";
            } else
            	return mills / 60 + "分钟后";
        } else if (mills > 60 * 60 && mills < 60 * 60 * 24) {
            if (mills == 60 * 60 * 24) {
            	return "一天后";
            } else
            	return mills / 60 / 60 + "小时后";
        } else {
        	// For example, 90000 seconds gives 90000 / 86400 = 1, so "1天后".
        	return mills / 60 / 60 /24 + "天后";
        }
    
	}
	
	//计算剩余的天，小时，分 ，秒
	public static int[] getTime(long time) {
		// All four parts stay zero unless time is in the future.
		int[] reTime = new int[4];
		Date newDate = new Date();
		if (time>newDate.getTime()) {
			long mistiming = (time-newDate.getTime())/1000;
			int daySecond = 24 * 60 * 60;
			int hourSecond = 60 * 60;
			int minSecond = 60;
			// mistiming / daySecond is long division, so Math.ceil changes nothing and each part
			// is a floor quotient of the remainder; 90061 seconds gives 1 day, 1 hour, 1 minute
			// and 1 second.
			int day = (int) Math.ceil(mistiming/daySecond);
			int hour = (int) Math.ceil((mistiming-day*daySecond)/hourSecond);
			int min = (int) Math.ceil((mistiming-day*daySecond-hour*hourSecond)/minSecond);
			int second = (int) Math.ceil(mistiming-day*daySecond-hour*hourSecond-min*minSecond);
			
			reTime[0] = day;
			reTime[1] = hour;
			reTime[2] = min;
			reTime[3] = second;
		}
		return reTime;
	}
	
	//计算服务期时间的剩余的天，小时，分 ，秒
		public static int[] getTimeWithSerivceTime(long time, long serviceTime) {
			int[] reTime = new int[4];
			// Same split as getTime, but measured from the given serviceTime rather than from the
			// device clock.
			if (time>serviceTime) {
				long mistiming = (time-serviceTime)/1000;
				int daySecond = 24 * 60 * 60;
				int hourSecond = 60 * 60;
				int minSecond = 60;
				int day = (int) Math.ceil(mistiming/daySecond);
				int hour = (int) Math.ceil((mistiming-day*daySecond)/hourSecond);
				int min = (int) Math.ceil((mistiming-day*daySecond-hour*hourSecond)/minSecond);
				int second = (int) Math.ceil(mistiming-day*daySecond-hour*hourSecond-min*minSecond);
				
				reTime[0] = day;
				reTime[1] = hour;
				reTime[2] = min;
				reTime[3] = second;
			}
			return reTime;
		}
	
	public static String getCurrentDay() {
		Date date = new Date();
		// "EEEE" gives the full weekday name in the default locale.
		SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
		return dateFm.format(date);
	}
	
	public static String getYear() {
		Date date = new Date();
		SimpleDateFormat dateFm = new SimpleDateFormat("yyyy");
		return dateFm.format(date);
	}
	
	public static String getMonth() {
		Date date = new Date();
		SimpleDateFormat dateFm = new SimpleDateFormat("MM");
		return dateFm.format(date);
	}
	
	public static String getDay() {
		Date date = new Date();
		SimpleDateFormat dateFm = new SimpleDateFormat("dd");
		return dateFm.format(date);
	}
	
	public static String convertIconToString(Bitmap bitmap)                 
    { 
        ByteArrayOutputStream baos = new ByteArrayOutputStream();// 初始化一个流对象 
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(CompressFormat.PNG, 100, baos);// 把bitmap100%高质量压缩 到 output对象里 
        
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);     
    }     
	
	public static Bitmap convertStringToIcon(String st)                   
    {       
        Bitmap bitmap = null;     
        try                         
        {     
            // Invalid Base64 throws and is swallowed, leaving null; decodeByteArray also returns
            // null when the bytes are not an image.
            byte[] bitmapArray = Base64.decode(st,Base64.DEFAULT);     
            bitmap =BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);     
             
        }                               
        catch(Exception e)     
        {     
     
        }     
        return bitmap;     
    } 
	
	//手机号加密
	public static String  phoneNumEnCryptin(String phoneNum, int index) {
		
		if (phoneNum==null||phoneNum.length()==0) {
			return "";
		}
		
		String tempNum = phoneNum;
		int len = phoneNum.length();
		
		 // When index is not less than the length, the method recurses with index - 2 until index
		 // fits.
		 if (len <= index) {  //防止输入的字节截取的数大于字符串实际长度的情况
			 tempNum = phoneNumEnCryptin(phoneNum, index - 2);
	      }
		 else
		 {
			  String enCryptionStr = "";
		      for (int i = 0; i < index; i++) {
		        enCryptionStr += "*";
		      }
		     
		      // Keeps the first three characters and stars the next index characters;
		      // "13812345678" with index 4 gives "138****5678".
		      tempNum = tempNum.substring(0, 3) + enCryptionStr +tempNum.substring(3 + index, len);
		 }
		 
		 return tempNum;
		}

	//解码
	public   static   String parseUnicodeToStr(String str) {

		         // Matches decimal character references such as "&#65;" and replaces each one with
		         // its character, so "&#65;" becomes "A".
		         String regExp = "&#\\d*;";
		         Pattern pattern = Pattern.compile(regExp);
		         Matcher matcher = pattern.matcher(str);
		         StringBuffer sb = new  StringBuffer();
		         while  (matcher.find()) {
		             String group = matcher.group( 0 );
		             char  parseInt = ( char ) Integer.parseInt(group.replaceAll( "(&#)|;" ,  ""));
		             matcher.appendReplacement(sb, Character.toString(parseInt));
		         }
		         matcher.appendTail(sb);
		         return  sb.toString();
		     }
	
	//保留小数点两位
	public static String keep2Byte(double num)
	{
		// Always prints at least one integer digit and exactly two decimals, with DecimalFormat's
		// default half-even rounding; 3.14159 gives "3.14" and 0.5 gives "0.50".
		DecimalFormat df = new DecimalFormat("#0.00");  
		return df.format(num); 
	}
	
	//固定返回false
	public static boolean isHightVersion()
	{
		return false;
	}
	
	public static List<String> getImagesPath(String htmlText)
	{
		List<String> imagePaht = new ArrayList<String>();
	    String src=null;
	    Pattern p = 
	    	Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.gif|\\.png|\\.jpe|\\.jpeg|\\.pic)\\b)[^>]*>",Pattern.CASE_INSENSITIVE);
	    Matcher m = p.matcher(htmlText);
	    while(m.find()) 
	    {
	        String quote = m.group(1);
	       
	        // An unquoted value is cut at its first whitespace.
	        if(quote == null || quote.trim().length() == 0)
	            src = m.group(2).split("\\s+")[0];
	        else 
	        	src = m.group(2);
	        
	        imagePaht.add(src);
	    }
		return imagePaht;
	}
	
	public static byte[] bitmapBytes(Bitmap bitmap, int maxkb)
	{
		ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Starts with a lossless PNG; maxkb is compared with the raw byte count.
        bitmap.compress(CompressFormat.PNG, 100, output);
        int options = 100;
         // Re-encodes as JPEG at qualities 100, 90 and so on down to 20 until the size fits; the
         // loop stops once options reaches 10, so the last bytes may still exceed maxkb.
         while ( output.toByteArray().length > maxkb&&options!=10) {  
             output.reset(); //清空output  
             bitmap.compress(CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中  
             options -= 10;  
         }
         return output.toByteArray();
	}

	public static String removeSpace(String str){
		// \s* removes every whitespace character, including inner ones.
		String newStr = str.replaceAll("\\s*","");
		return newStr;
	}
}
