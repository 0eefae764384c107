package app.deal.model;

/**
 * Each section reports whether it has enough data to be shown.
 */
public interface DealSection {
    boolean validate();
}
