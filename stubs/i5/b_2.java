// Stands in for Material's ShadowViewDelegate (i5.b; Material is not on the classpath): what the FAB
// implementation (app/fab) asks of the button for its shadow.
package i5;

public interface b_2 {
}
