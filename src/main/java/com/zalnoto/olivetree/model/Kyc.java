package com.zalnoto.olivetree.model;

import java.io.Serializable;

/**
 * Serializable with no fields, so an instance carries no data.
 */
public class Kyc implements Serializable {
}
