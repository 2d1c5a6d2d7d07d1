/*
 * An empty class with no fields or methods of its own.
 */
package com.valdazo.longhuangf.model

class CustomersContractEntity
