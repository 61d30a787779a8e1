package feed2

import com.quavotor.whabe.utils.VoteView

/**
 * The instance form PostAdapter calls with named arguments: VoteView.setVotes is a static Java
 * method taking the view and a default mask. leftMost = the first image was voted (green first
 * button); showPercentages = the author's own post, both buttons gray.
 */
fun VoteView.setVotes(firstCount: Int, secondCount: Int, leftMost: Boolean = false, showPercentages: Boolean = false) =
    VoteView.setVotes(this, firstCount, secondCount, leftMost, showPercentages, 0)
