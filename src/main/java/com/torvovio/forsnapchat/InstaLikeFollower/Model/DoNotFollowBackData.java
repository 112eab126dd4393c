package com.torvovio.forsnapchat.InstaLikeFollower.Model;

/**
 * Only named as a list's element type; nothing reads or writes its members.
 */
public class DoNotFollowBackData {
}
