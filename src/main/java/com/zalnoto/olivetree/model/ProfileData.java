/*
 * Declares an empty serializable type that carries no fields or methods.
 */
package com.zalnoto.olivetree.model;

import java.io.Serializable;

public class ProfileData implements Serializable {
}
