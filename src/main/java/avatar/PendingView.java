package avatar;

/** A view waiting for an image-pick/crop result from HomeActivity.onActivityResult. */
public interface PendingView {
}
