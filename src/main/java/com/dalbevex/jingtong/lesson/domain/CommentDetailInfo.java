package com.dalbevex.jingtong.lesson.domain;

import com.dalbevex.jingtong.lesson.domain.new_organization.OrganizationLessonCommentInfo;

/**
 * 课程评价的一条（CommentAllInfo.pjxxlist 的条目），与机构页的评价同一形式
 */
public class CommentDetailInfo extends OrganizationLessonCommentInfo.CommentBean {
}
