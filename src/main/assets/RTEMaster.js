// The run-time environment: the state of the current SCO's session.
var RTE = {
    sco: null,
    initialized: false,
    finished: false,
    lastError: '0',
    errors: {'0': 'No error', '101': 'General exception', '201': 'Invalid argument error',
        '301': 'Not initialized', '401': 'Not implemented error', '403': 'Element is read only',
        '404': 'Element is write only', '405': 'Incorrect data type'},

    initialize: function () {
        if (this.initialized) { this.lastError = '101'; return 'false'; }
        this.sco = window.oCurrentSCO || window.oSCO;
        this.initialized = true;
        this.lastError = '0';
        return 'true';
    },
    getValue: function (element) {
        if (!this.initialized) { this.lastError = '301'; return ''; }
        if (WRITE_ONLY.indexOf(element) >= 0) { this.lastError = '404'; return ''; }
        var property = scoProperty(element);
        if (!(property in this.sco)) { this.lastError = '401'; return ''; }
        this.lastError = '0';
        return String(this.sco[property]);
    },
    setValue: function (element, value) {
        if (!this.initialized) { this.lastError = '301'; return 'false'; }
        this.lastError = validateValue(element, String(value));
        if (this.lastError !== '0') return 'false';
        this.sco[scoProperty(element)] = String(value);
        return 'true';
    },
    commit: function () {
        if (!this.initialized) { this.lastError = '301'; return 'false'; }
        storeScoData(this.sco);
        this.lastError = '0';
        return 'true';
    },
    finish: function () {
        if (!this.initialized || this.finished) { this.lastError = '301'; return 'false'; }
        storeScoData(this.sco);
        this.finished = true;
        this.lastError = '0';
        if (window.FinishCourse) {
            FinishCourse.finishApp();
        }
        return 'true';
    }
};
