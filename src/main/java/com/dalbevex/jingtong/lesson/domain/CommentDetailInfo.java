package com.dalbevex.jingtong.lesson.domain;

import java.io.Serializable;

/**
 * 课程评价的一条（CommentAllInfo.pjxxlist 的条目；页面只用到条数）
 */
public class CommentDetailInfo implements Serializable {
}
