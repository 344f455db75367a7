/*
 * Immutable value holder for a PriceTrimOption with two required strings and one flag. The
 * constructor rejects a null component or featureCategory, so equals and hashCode use both without
 * null tests. component is also returned by getEmail() and getName(), featureCategory by
 * getPhone() and getCode(), and componentDefault by isVerified().
 */
package com.dranonia.entities.autovalue;

abstract class $$$$AutoValue_PriceTrimOption extends PriceTrimOption {
    /**
     * If instances are serialized, this value identifies the class's stream format; changing it
     * makes data written under the old value fail to read back.
     */
    private static final long serialVersionUID = 4172956698154928070L;

    private final String component;
    private final boolean componentDefault;
    private final String featureCategory;

    public $$$$AutoValue_PriceTrimOption(
        String component,
        boolean componentDefault,
        String featureCategory) {
        if (component == null) {
            throw new NullPointerException("Null component");
        }
        this.component = component;
        this.componentDefault = componentDefault;
        if (featureCategory == null) {
            throw new NullPointerException("Null featureCategory");
        }
        this.featureCategory = featureCategory;
    }

    @Override
    public String getEmail() {
        return component;
    }

    @Override
    public boolean isVerified() {
        return componentDefault;
    }

    @Override
    public String getPhone() {
        return featureCategory;
    }

    @Override
    public String toString() {
        return "PriceTrimOption{"
                + "component=" + component + ", "
                + "componentDefault=" + componentDefault + ", "
                + "featureCategory=" + featureCategory
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PriceTrimOption) {
            PriceTrimOption that = (PriceTrimOption) o;
            // Any PriceTrimOption is accepted and read through component(), componentDefault() and
            // featureCategory(). Both strings are dereferenced directly on this side only.
            return (this.component.equals(that.component()))
                && (this.componentDefault == that.componentDefault())
                && (this.featureCategory.equals(that.featureCategory()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A three-step chain that multiplies by 1000003 and XORs each field in equals order.
        // componentDefault adds 1231 when true and 1237 when false.
        int h = 1;
        h *= 1000003;
        h ^= component.hashCode();
        h *= 1000003;
        h ^= componentDefault ? 1231 : 1237;
        h *= 1000003;
        h ^= featureCategory.hashCode();
        return h;
    }


  @Override
  public String component() {
    return component;
  }

  @Override
  public boolean componentDefault() {
    return componentDefault;
  }

  @Override
  public String featureCategory() {
    return featureCategory;
  }

  @Override
  public String getCode() {
    return featureCategory;
  }

  @Override
  public String getName() {
    return component;
  }
}
