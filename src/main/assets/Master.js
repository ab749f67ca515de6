// The SCO object the course player fills in (oSCO = new CSCO()): one property per SCORM 1.2 data
// model element, named with "__" where the element name has ".".
function CSCO() {
    this.identifier = '';
    this.cmi___version = '3.4';
    this.cmi__core__student_id = '';
    this.cmi__core__student_name = '';
    this.cmi__core__lesson_location = '';
    this.cmi__core__credit = 'credit';
    this.cmi__core__lesson_status = 'not attempted';
    this.cmi__core__entry = 'ab-initio';
    this.cmi__core__score__raw = '';
    this.cmi__core__score__max = '';
    this.cmi__core__score__min = '';
    this.cmi__core__total_time = '0000:00:00.00';
    this.cmi__core__lesson_mode = 'normal';
    this.cmi__core__exit = '';
    this.cmi__core__session_time = '0000:00:00.00';
    this.cmi__suspend_data = '';
    this.cmi__launch_data = '';
    this.cmi__comments = '';
    this.cmi__comments_from_lms = '';
    this.cmi__student_data__mastery_score = '';
    this.cmi__student_data__max_time_allowed = '';
    this.cmi__student_data__time_limit_action = '';
    this.cmi__objectives___count = '0';
}

// The property of a CSCO that holds a data model element, e.g. "cmi.core.lesson_status".
function scoProperty(element) {
    return String(element).split('.').join('__');
}
