package jsevent;

import com.qianfanyun.base.entity.event.BaseJsEvent;

/** A post page asks to go to the post's comments (JS bridge jumpForumComment). */
public class JumpForumCommentEvent extends BaseJsEvent {
}
