package detail;

/** Callback from a detail popup to the pager; AppPager gives an empty one. */
public interface DetailListener {
}
