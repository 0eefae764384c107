package service;

/**
 * What the transaction screens ask their host to do: list transactions, add discounts and
 * payments, approve credits and fetch invoices.
 */
public interface DiscountService {
}
