/*
 * Exposes an AppInjector so code holding an implementer can inject its own instances without
 * building a component.
 */
package app.di;

public interface InjectorProvider {

    AppInjector injector();
}
