package revenue.service;

/**
 * Marks the services that load, list and save one kind of record for the screens. Each service
 * names those methods itself, so nothing is declared here.
 */
public interface CrudService<T> {
}
