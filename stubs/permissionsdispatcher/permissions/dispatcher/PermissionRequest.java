/*
 * Stands in for permissions.dispatcher.PermissionRequest of PermissionsDispatcher 4 (not served by
 * the registry): a pending request shown to the user in a rationale dialog.
 */
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
