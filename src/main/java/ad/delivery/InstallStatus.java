/*
 * Install states with the fixed numeric codes 0 and 1; getValue returns the same code as getCode
 * for ValueProvider users.
 */
package ad.delivery;

enum InstallStatus implements ValueProvider {

    NOT_INSTALLED(0), INSTALLED(1);

    private final Integer code;

    InstallStatus(Integer code) {
        this.code = code;
    }

    final public Integer getCode() {
        return code;
    }

    @Override
    final public Object getValue() {
        return code;
    }
}
